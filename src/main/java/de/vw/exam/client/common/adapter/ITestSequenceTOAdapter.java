package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.TestSequenceTO;

/**
 * Adapts an object to the TestSequenceTO it shows.
 */
public interface ITestSequenceTOAdapter {

	/**
	 * @return the TestSequenceTO of the element, or null
	 */
	TestSequenceTO adaptToTestSequenceTO(Object element);
}
