package de.vw.exam.client.common.diagram.isolate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Base for every isolate: it holds the model object to isolate and a mutable list of nested
 * isolates that subclasses fill while collecting and empty while undoing.
 */
public abstract class AbstractIsolate<T extends EObject> implements
		IIsolate<T> {
	private final T isolate;
	private final List<IIsolate<? extends EObject>> nestedIsolations = new ArrayList<IIsolate<? extends EObject>>();

	public AbstractIsolate(T isolate) {
		this.isolate = isolate;
	}

	/**
	 * Collecting isolations is the same as collecting the redo list in every subclass shown.
	 */
	@Override
	public List<IIsolate<? extends EObject>> collectIsolations() {
		return collectRedo();
	}

	@Override
	public T getIsolateObject() {
		return isolate;
	}

	@Override
	public List<IIsolate<? extends EObject>> getNestedIsolations() {
		return nestedIsolations;
	}
}
