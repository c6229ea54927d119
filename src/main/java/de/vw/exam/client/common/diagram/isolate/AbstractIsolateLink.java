/*
 * Isolates an edge. It remembers the edge's two end nodes so they can be restored after isolation
 * clears them, and it builds its redo and undo lists from nested isolates for its incoming note
 * links.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractIsolateLink extends
		AbstractIsolateDgmItem<AbstractEdgeTO> implements IIsolateLink {
	private final AbstractNodeTO from;
	private final AbstractNodeTO to;

	public AbstractIsolateLink(AbstractEdgeTO isolate) {
		super(isolate);
		// The ends are captured before any isolate call can null them on the edge; unIsolate reads
		// them back from here.
		from = isolate.getFromNode();
		to = isolate.getToNode();
	}

	@Override
	public AbstractNodeTO getFrom() {
		return from;
	}

	@Override
	public AbstractNodeTO getTo() {
		return to;
	}

	@Override
	public List<IIsolate<? extends EObject>> collectRedo() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();

		// Each call appends newly built link isolates, so the nested list grows with every call
		// until collectUndo clears it.
		getNestedIsolations().addAll(collectToNoteLinks());
		ret.addAll(getNestedIsolations());
		ret.add(this);
		return ret;
	}

	@Override
	public List<IIsolate<? extends EObject>> collectUndo() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();

		// Each nested isolate contributes its own undo list first, and this edge comes last; the
		// nested list is then emptied.
		for (IIsolate<? extends EObject> unDel : getNestedIsolations()) {
			ret.addAll(unDel.collectUndo());
		}
		getNestedIsolations().clear();
		ret.add(this);
		return ret;
	}
}
