package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.TestCaseTO;

/**
 * Adapts an object to the TestCaseTO it shows.
 */
public interface ITestCaseTOAdapter {

	/**
	 * @return the TestCaseTO of the element, or null
	 */
	TestCaseTO adaptToTestCaseTO(Object element);
}
