/*
 * Model element whose EClass is BaseMeta.PARAMETER_GROUP_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class ParameterGroupTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.PARAMETER_GROUP_TO;
	}
}
