package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.TestActivityTO;

/**
 * Adapts an object to the TestActivityTO it shows.
 */
public interface ITestActivityTOAdapter {

	/**
	 * @return the TestActivityTO of the element, or null
	 */
	TestActivityTO adaptToTestActivityTO(Object element);
}
