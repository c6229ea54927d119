package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.LegacyAdminCaseTO;

/**
 * Adapts an object to the LegacyAdminCaseTO it shows.
 */
public interface ILegacyAdminCaseTOAdapter {

	/**
	 * @return the LegacyAdminCaseTO of the element, or null
	 */
	LegacyAdminCaseTO adaptToLegacyAdminCaseTO(Object element);
}
