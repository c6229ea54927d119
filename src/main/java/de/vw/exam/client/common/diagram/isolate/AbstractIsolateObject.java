/*
 * Default isolate for a plain object: both the redo and the undo list hold just this isolate.
 */
package de.vw.exam.client.common.diagram.isolate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractIsolateObject<T extends EObject> extends
		AbstractIsolate<T> {
	public AbstractIsolateObject(T isolate) {
		super(isolate);
	}

	@Override
	public List<IIsolate<? extends EObject>> collectRedo() {
		// A fresh list on each call, so callers may change it freely.
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();
		ret.add(this);
		return ret;
	}

	@Override
	public List<IIsolate<? extends EObject>> collectUndo() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();
		ret.add(this);
		return ret;
	}
}
