package de.vw.exam.client.common.diagram.figures;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.emf.ecore.EObject;

/**
 * Common base class for connections connecting a note element to another element.
 * 
 */
public class NoteLinkFigure extends PolylineConnection implements PresentationFigure {
	
	@Override
	public void updatePresentation(EObject model) {
		// nothing to do so far
	}

	/**
	 * No figure id; presentation updates and id changes are ignored.
	 */
	@Override
	public String getFigureId() {
		return null;
	}
	
	@Override
	public void setFigureId(String newId) {
		// nothing to do so far
	}


}
