package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ParameterSetTO;

/**
 * Adapts an object to the ParameterSetTO it shows.
 */
public interface IParameterSetTOAdapter {

	/**
	 * @return the ParameterSetTO of the element, or null
	 */
	ParameterSetTO adaptToParameterSetTO(Object element);
}
