/*
 * Model element whose EClass is BaseMeta.SYNCHRONIZATION_CONFIGURATION_TO; it adds no further
 * features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class SynchronizationConfigurationTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.SYNCHRONIZATION_CONFIGURATION_TO;
	}
}
