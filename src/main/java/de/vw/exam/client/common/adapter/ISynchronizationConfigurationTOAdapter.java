package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.SynchronizationConfigurationTO;

/**
 * Adapts an object to the SynchronizationConfigurationTO it shows.
 */
public interface ISynchronizationConfigurationTOAdapter {

	/**
	 * @return the SynchronizationConfigurationTO of the element, or null
	 */
	SynchronizationConfigurationTO adaptToSynchronizationConfigurationTO(Object element);
}
