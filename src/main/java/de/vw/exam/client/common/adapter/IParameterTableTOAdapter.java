package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ParameterTableTO;

/**
 * Adapts an object to the ParameterTableTO it shows.
 */
public interface IParameterTableTOAdapter {

	/**
	 * @return the ParameterTableTO of the element, or null
	 */
	ParameterTableTO adaptToParameterTableTO(Object element);
}
