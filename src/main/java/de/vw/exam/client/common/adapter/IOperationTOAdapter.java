package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.OperationTO;

/**
 * Adapts an object to the OperationTO it shows.
 */
public interface IOperationTOAdapter {

	/**
	 * @return the OperationTO of the element, or null
	 */
	OperationTO adaptToOperationTO(Object element);
}
