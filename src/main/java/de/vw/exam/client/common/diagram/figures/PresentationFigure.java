package de.vw.exam.client.common.diagram.figures;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface for figures to be notified when there is feedback from the model that their presentation has to be updated.
 * 
 */
public interface PresentationFigure {

	/**
	 * Called if a feedback happened that indicates a change on the given model.
	 * This is mostly a dummy method that allows for implementation of a callback method.
	 * 
	 * @param model
	 */
	public void updatePresentation(EObject model);
	
	/** returns the id of the figure */
	public String getFigureId();
	
	/** sets the id of the figure */
	public void setFigureId(String newId);

}
