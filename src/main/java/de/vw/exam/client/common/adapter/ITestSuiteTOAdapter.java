package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.TestSuiteTO;

/**
 * Adapts an object to the TestSuiteTO it shows.
 */
public interface ITestSuiteTOAdapter {

	/**
	 * @return the TestSuiteTO of the element, or null
	 */
	TestSuiteTO adaptToTestSuiteTO(Object element);
}
