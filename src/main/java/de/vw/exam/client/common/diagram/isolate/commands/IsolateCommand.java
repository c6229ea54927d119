/*
 * Implements an undoable delete that isolates a diagram object instead of removing it. The
 * constructor gets an AbstractIsolate from the subclass hook. Its collectRedo and collectUndo
 * lists drive redo and undo, and execute just runs redo. Each isolated object is also taken out of
 * the GEF default clipboard collection and put back on undo. The edit domain is told which
 * isolates were added or removed.
 */
package de.vw.exam.client.common.diagram.isolate.commands;

import de.vw.exam.client.common.diagram.commands.TransactionalCommand;
import de.vw.exam.client.common.diagram.editor.TransactionalEditDomain;
import de.vw.exam.client.common.diagram.isolate.AbstractIsolate;
import de.vw.exam.client.common.diagram.isolate.IIsolate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ui.actions.Clipboard;

public abstract class IsolateCommand<T extends EObject> extends TransactionalCommand {

	private final AbstractIsolate<T> isolate;
	/**
	 * Holds the objects this command took out of the clipboard collection during redo. Undo
	 * re-adds only objects found here, so objects that were never on the clipboard stay off it.
	 */
	private final Collection<EObject> clipboardEntities = new ArrayList<EObject>();

	/**
	 * 
	 * @param label
	 *            the human-readable label
	 */
	public IsolateCommand(String label, T obj) {
		super(label);
		// createIsolate runs during superclass construction, before subclass fields are set, so
		// overrides may use only the object passed in.
		this.isolate = createIsolate(obj);
	}

	protected abstract AbstractIsolate<T> createIsolate(T obj);

	public void execute() {
		redo();
	}

	public AbstractIsolate<T> getIsolate() {
		return isolate;
	}

	@SuppressWarnings("unchecked")
	public void undo() {
		List<IIsolate<? extends EObject>> unisolations = isolate.collectUndo();

		for (IIsolate<? extends EObject> unisolation : unisolations) {
			unisolation.unIsolate();
			undoClipboard(unisolation.getIsolateObject());
		}
		TransactionalEditDomain ed = getEditDomain();
		ed.removeIsolateds(unisolations);
	}

	@SuppressWarnings("unchecked")
	public void redo() {
		List<IIsolate<? extends EObject>> isolations = isolate.collectRedo();

		for (IIsolate<? extends EObject> isolation : isolations) {
			isolation.isolate();
			redoClipboard(isolation.getIsolateObject());
		}
		TransactionalEditDomain ed = getEditDomain();
		ed.addIsolateds(isolations);
	}

	private void redoClipboard(EObject obj) {
		final Object content = Clipboard.getDefault().getContents();

		// Example: the clipboard holds [a, b]. Redo on a leaves [b] and records a, and undo then
		// appends a, giving [b, a].
		if (content instanceof Collection && ((Collection<?>) content).contains(obj)) {
			((Collection<?>) content).remove(obj);
			clipboardEntities.add(obj);
		}
	}

	@SuppressWarnings("unchecked")
	private void undoClipboard(EObject obj) {
		Object content = Clipboard.getDefault().getContents();

		if (clipboardEntities.contains(obj) && content instanceof Collection) {
			((Collection<Object>) content).add(obj);
			clipboardEntities.remove(obj);
		}
	}

}
