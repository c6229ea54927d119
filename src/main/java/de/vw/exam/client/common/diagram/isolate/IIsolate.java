package de.vw.exam.client.common.diagram.isolate;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Interface for EObjects that need to be checked for isolation before they can
 * be deleted.
 */
public interface IIsolate<T extends EObject> {

	/**
	 * Get the isolations that were calculated on this object's preparation
	 * phase
	 * 
	 * @return A list of isolations
	 */
	List<IIsolate<? extends EObject>> getNestedIsolations();

	/**
	 * Checks which elements are connected to this elements and
	 * prepares isolates for them.
	 * 
	 * Note: This should not defeat its nature as the elements were
	 * not isolated yet
	 * 
	 * This may or may not return the list of isolates just collected but should
	 * add it to the preparations
	 * 
	 * @return
	 */
	List<IIsolate<? extends EObject>> collectIsolations();

	/**
	 * Get the state to be added to the undo stack
	 * 
	 * @return IsolateState with all nested IsolateStates
	 */
	List<IIsolate<? extends EObject>> collectUndo();

	/**
	 * Gets the state to be added to the redo stack. The elements are already
	 * isolated, this is just for re-construction
	 * 
	 * @return
	 */
	List<IIsolate<? extends EObject>> collectRedo();

	/**
	 * 
	 * @return the object to isolate
	 */
	public T getIsolateObject();

	/**
	 * Undo operation...
	 */
	void unIsolate();

	/**
	 * Remove from status quo. What has been prepared now becomes real
	 */
	void isolate();
}
