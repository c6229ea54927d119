package de.vw.exam.client.common.adapter;

import de.vw.exam.shared.ws1.base.AdminCaseTO;

/**
 * Adapts an object to the AdminCaseTO it shows.
 */
public interface IAdminCaseTOAdapter {

	/**
	 * @return the AdminCaseTO of the element, or null
	 */
	AdminCaseTO adaptToAdminCaseTO(Object element);
}
