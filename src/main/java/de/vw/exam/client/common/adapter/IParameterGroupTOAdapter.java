package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ParameterGroupTO;

/**
 * Adapts an object to the ParameterGroupTO it shows.
 */
public interface IParameterGroupTOAdapter {

	/**
	 * @return the ParameterGroupTO of the element, or null
	 */
	ParameterGroupTO adaptToParameterGroupTO(Object element);
}
