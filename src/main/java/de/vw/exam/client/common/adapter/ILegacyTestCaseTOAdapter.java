package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.LegacyTestCaseTO;

/**
 * Adapts an object to the LegacyTestCaseTO it shows.
 */
public interface ILegacyTestCaseTOAdapter {

	/**
	 * @return the LegacyTestCaseTO of the element, or null
	 */
	LegacyTestCaseTO adaptToLegacyTestCaseTO(Object element);
}
