package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.ImplementationClassTO;

/**
 * Adapts an object to the ImplementationClassTO it shows.
 */
public interface IImplementationClassTOAdapter {

	/**
	 * @return the ImplementationClassTO of the element, or null
	 */
	ImplementationClassTO adaptToImplementationClassTO(Object element);
}
