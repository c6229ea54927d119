package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.EventMappingTO;

/**
 * Adapts an object to the EventMappingTO it shows.
 */
public interface IEventMappingTOAdapter {

	/**
	 * @return the EventMappingTO of the element, or null
	 */
	EventMappingTO adaptToEventMappingTO(Object element);
}
