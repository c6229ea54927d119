/*
 * GEF edit domain that installs a TransactionalCommandStack bound to itself and keeps a mutable
 * list of isolates that callers add to and remove from.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.isolate.IIsolate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

public class TransactionalEditDomain extends DefaultEditDomain {
	public TransactionalEditDomain(IEditorPart editorPart) {
		super(editorPart);
		// Replaces the default stack, passing this domain in so the stack can reach the editor
		// part.
		setCommandStack(new TransactionalCommandStack(this));
	}

	private final List<IIsolate<? extends EObject>> isolateds = new ArrayList<>();

	/**
	 * Returns the live list, so changes made by callers act directly on the domain's state.
	 */
	public List<IIsolate<? extends EObject>> getIsolateds() {
		return isolateds;
	}

	/**
	 * Entries match by identity of getIsolateObject, not by equals, so every stored isolate
	 * wrapping the same object is removed, duplicates included. Matches are collected first and
	 * removed after both loops, because removing inside the inner loop would break its iteration.
	 */
	public void removeIsolateds(List<IIsolate<? extends EObject>> isolations) {
		List<IIsolate<? extends EObject>> removed = new ArrayList<IIsolate<? extends EObject>>();
		for (IIsolate<? extends EObject> isolation : isolations) {
			for (IIsolate<? extends EObject> isolated : isolateds) {
				if (isolation.getIsolateObject() == isolated.getIsolateObject()) {
					removed.add(isolated);
				}
			}
		}
		isolateds.removeAll(removed);
	}

	/**
	 * Does not check for duplicates, so the same isolate can be listed more than once.
	 */
	public void addIsolateds(List<IIsolate<? extends EObject>> isolations) {
		isolateds.addAll(isolations);
	}
}
