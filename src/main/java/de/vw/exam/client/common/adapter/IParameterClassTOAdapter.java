package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ParameterClassTO;

/**
 * Adapts an object to the ParameterClassTO it shows.
 */
public interface IParameterClassTOAdapter {

	/**
	 * @return the ParameterClassTO of the element, or null
	 */
	ParameterClassTO adaptToParameterClassTO(Object element);
}
