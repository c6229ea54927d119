/*
 * Isolates a node symbol together with every edge attached to it. For each outgoing and incoming
 * edge it builds an IsolateLink, lets it collect its own isolations, and adds that flattened
 * result to this symbol's nested list. The redo list is those nested isolates followed by the
 * symbol itself; the undo list walks them in the same order and then clears them.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public abstract class AbstractIsolateSymbol<T extends AbstractNodeTO> extends
		AbstractIsolateDgmItem<T> implements IIsolateSymbol<T> {
	public AbstractIsolateSymbol(T isolate) {
		super(isolate);
	}

	@Override
	public List<IIsolate<? extends EObject>> collectFromLinks() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();

		T symbol = getIsolateObject();
		EList<AbstractEdgeTO> fromLinks = symbol.getOutEdges();

		// For an edge E the added entries are E's nested isolates followed by E itself, so a node
		// with two out-edges yields the first edge's group, then the second's.
		for (AbstractEdgeTO fromLink : fromLinks) {
			IsolateLink del = new IsolateLink(fromLink);
			ret.addAll(del.collectIsolations());
		}
		return ret;
	}

	@Override
	public List<IIsolate<? extends EObject>> collectToLinks() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();

		T symbol = getIsolateObject();
		EList<AbstractEdgeTO> toLinks = symbol.getInEdges();

		// Same as collectFromLinks, but over in-edges, which include note links pointing at this
		// symbol.
		for (AbstractEdgeTO toLink : toLinks) {
			IsolateLink del = new IsolateLink(toLink);
			ret.addAll(del.collectIsolations());
		}
		return ret;
	}

	@Override
	public List<IIsolate<? extends EObject>> collectRedo() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();

		// Outgoing edges come first, then incoming ones, and the symbol is appended last so its
		// edges are handled before it. Repeated calls append again without clearing.
		getNestedIsolations().addAll(collectFromLinks());
		getNestedIsolations().addAll(collectToLinks());
		ret.addAll(getNestedIsolations());
		ret.add(this);
		return ret;
	}

	@Override
	public List<IIsolate<? extends EObject>> collectUndo() {
		List<IIsolate<? extends EObject>> ret = new ArrayList<IIsolate<? extends EObject>>();

		// Undo runs over the nested isolates in collection order; clearing afterwards lets the
		// next collectRedo start from an empty list.
		for (IIsolate<? extends EObject> unDel : getNestedIsolations()) {
			ret.addAll(unDel.collectUndo());
		}
		getNestedIsolations().clear();
		ret.add(this);
		return ret;
	}
}
