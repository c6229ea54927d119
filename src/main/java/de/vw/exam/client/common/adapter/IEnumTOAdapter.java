package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.EnumTO;

/**
 * Adapts an object to the EnumTO it shows.
 */
public interface IEnumTOAdapter {

	/**
	 * @return the EnumTO of the element, or null
	 */
	EnumTO adaptToEnumTO(Object element);
}
