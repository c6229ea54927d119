package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.EventTO;

/**
 * Adapts an object to the EventTO it shows.
 */
public interface IEventTOAdapter {

	/**
	 * @return the EventTO of the element, or null
	 */
	EventTO adaptToEventTO(Object element);
}
