/*
 * Model element whose EClass is BaseMeta.ADMIN_CASE_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class AdminCaseTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.ADMIN_CASE_TO;
	}
}
