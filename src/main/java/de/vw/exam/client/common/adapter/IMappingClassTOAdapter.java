package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.MappingClassTO;

/**
 * Adapts an object to the MappingClassTO it shows.
 */
public interface IMappingClassTOAdapter {

	/**
	 * @return the MappingClassTO of the element, or null
	 */
	MappingClassTO adaptToMappingClassTO(Object element);
}
