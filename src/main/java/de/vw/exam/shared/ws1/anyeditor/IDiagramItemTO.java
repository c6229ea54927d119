package de.vw.exam.shared.ws1.anyeditor;

import org.eclipse.emf.ecore.EObject;

/**
 * An item shown in a diagram: a node or an edge.
 */
public interface IDiagramItemTO extends EObject {

	/** @return the diagram holding the item, null if it holds none */
	AbstractNodeDiagramTO getDiagram();
}
