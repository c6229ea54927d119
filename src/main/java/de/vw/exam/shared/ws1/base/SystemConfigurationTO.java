/*
 * Model element whose EClass is BaseMeta.SYSTEM_CONFIGURATION_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class SystemConfigurationTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.SYSTEM_CONFIGURATION_TO;
	}
}
