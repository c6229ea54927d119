package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.VariableMappingTO;

/**
 * Adapts an object to the VariableMappingTO it shows.
 */
public interface IVariableMappingTOAdapter {

	/**
	 * @return the VariableMappingTO of the element, or null
	 */
	VariableMappingTO adaptToVariableMappingTO(Object element);
}
