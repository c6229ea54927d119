/*
 * Adds the owning diagram and the collection of incoming edges, called note links here, to
 * isolates of diagram items.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public abstract class AbstractIsolateDgmItem<T extends IDiagramItemTO> extends
		AbstractIsolateObject<T> implements IIsolateDgmItem<T> {
	private final AbstractNodeDiagramTO dgm;

	public AbstractIsolateDgmItem(T isolate) {
		super(isolate);

		// The diagram is read once at construction, and getDiagram always returns this stored
		// value.
		dgm = isolate.getDiagram();
	}

	@Override
	public List<IsolateLink> collectToNoteLinks() {
		List<IsolateLink> ret = new ArrayList<IsolateLink>();

		IDiagramItemTO dgmItem = getIsolateObject();
		// Only node items have in-edges; for any other item the result is an empty list.
		if (dgmItem instanceof AbstractNodeTO) {
			EList<AbstractEdgeTO> toNoteLinks = ((AbstractNodeTO) dgmItem)
					.getInEdges();

			for (AbstractEdgeTO noteLink : toNoteLinks) {
				IsolateLink del = new IsolateLink(noteLink);
				// The return value is dropped; the call is made so each link isolate fills its own
				// nested isolations before it is handed back.
				del.collectIsolations();
				ret.add(del);
			}
			return ret;
		} else {
			return ret;
		}
	}

	@Override
	public AbstractNodeDiagramTO getDiagram() {
		return dgm;
	}
}
