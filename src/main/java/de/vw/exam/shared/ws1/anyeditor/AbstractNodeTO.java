package de.vw.exam.shared.ws1.anyeditor;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A symbol of a diagram: its bounds, and the edges leaving it (which it
 * contains) and reaching it. The symbol classes of the RD and AD diagrams
 * implement it; the values are kept in the features of ABSTRACT_NODE_TO.
 */
public interface AbstractNodeTO extends IDiagramItemTO {

	/** @return the id unique within the diagram (see AbstractItemWithLocalIdTO) */
	String getLocalId();

	/** @return the nearest container that is a diagram */
	default AbstractNodeDiagramTO getDiagram() {
		EObject container = eContainer();
		while (container != null && !(container instanceof AbstractNodeDiagramTO)) {
			container = container.eContainer();
		}
		return (AbstractNodeDiagramTO) container;
	}

	default int getX() {
		return (Integer) eGet(AnyEditorMeta.ABSTRACT_NODE_TO__X);
	}

	default void setX(int x) {
		eSet(AnyEditorMeta.ABSTRACT_NODE_TO__X, x);
	}

	default int getY() {
		return (Integer) eGet(AnyEditorMeta.ABSTRACT_NODE_TO__Y);
	}

	default void setY(int y) {
		eSet(AnyEditorMeta.ABSTRACT_NODE_TO__Y, y);
	}

	default int getWidth() {
		return (Integer) eGet(AnyEditorMeta.ABSTRACT_NODE_TO__WIDTH);
	}

	default void setWidth(int width) {
		eSet(AnyEditorMeta.ABSTRACT_NODE_TO__WIDTH, width);
	}

	default int getHeight() {
		return (Integer) eGet(AnyEditorMeta.ABSTRACT_NODE_TO__HEIGHT);
	}

	default void setHeight(int height) {
		eSet(AnyEditorMeta.ABSTRACT_NODE_TO__HEIGHT, height);
	}

	@SuppressWarnings("unchecked")
	default EList<AbstractEdgeTO> getOutEdges() {
		return (EList<AbstractEdgeTO>) eGet(AnyEditorMeta.ABSTRACT_NODE_TO__OUT_EDGES);
	}

	@SuppressWarnings("unchecked")
	default EList<AbstractEdgeTO> getInEdges() {
		return (EList<AbstractEdgeTO>) eGet(AnyEditorMeta.ABSTRACT_NODE_TO__IN_EDGES);
	}
}
