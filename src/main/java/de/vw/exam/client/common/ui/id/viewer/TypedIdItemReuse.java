package de.vw.exam.client.common.ui.id.viewer;

import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.emf.ecore.EObject;

/**
 * Gives the model elements behind typed ids. A typed id is the id of the element (a reference's element id).
 */
public final class TypedIdItemReuse {

	/**
	 * @return the model element with the id, as the EXAM server holds it; null if the server holds none
	 */
	public static ModelElementTO buildElementTO(String typedId) {
		try {
			EObject element = ExamServer.getDefault().get(typedId);
			return element instanceof ModelElementTO ? (ModelElementTO) element : null;
		} catch (NonExistentElementException e) {
			return null;
		}
	}
}
