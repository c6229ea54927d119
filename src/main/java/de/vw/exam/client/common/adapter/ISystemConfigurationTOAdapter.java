package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.SystemConfigurationTO;

/**
 * Adapts an object to the SystemConfigurationTO it shows.
 */
public interface ISystemConfigurationTOAdapter {

	/**
	 * @return the SystemConfigurationTO of the element, or null
	 */
	SystemConfigurationTO adaptToSystemConfigurationTO(Object element);
}
