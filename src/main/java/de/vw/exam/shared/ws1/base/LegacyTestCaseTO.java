/*
 * Model element whose EClass is BaseMeta.LEGACY_TEST_CASE_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class LegacyTestCaseTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.LEGACY_TEST_CASE_TO;
	}
}
