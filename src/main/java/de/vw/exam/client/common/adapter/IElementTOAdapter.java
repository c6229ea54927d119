package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ModelElementTO;

/**
 * Adapts an object to the model element it shows.
 */
public interface IElementTOAdapter {

	/**
	 * @return the model element of the element, or null
	 */
	ModelElementTO adapt(Object element);
}
