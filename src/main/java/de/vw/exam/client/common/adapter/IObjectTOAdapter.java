package de.vw.exam.client.common.adapter;

/**
 * Adapts an object to the transfer object it shows.
 */
public interface IObjectTOAdapter {

	/**
	 * @return the transfer object of the element, or null
	 */
	Object adapt(Object element);
}
