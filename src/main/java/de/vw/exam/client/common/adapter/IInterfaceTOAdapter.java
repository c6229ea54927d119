package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.InterfaceTO;

/**
 * Adapts an object to the InterfaceTO it shows.
 */
public interface IInterfaceTOAdapter {

	/**
	 * @return the InterfaceTO of the element, or null
	 */
	InterfaceTO adaptToInterfaceTO(Object element);
}
