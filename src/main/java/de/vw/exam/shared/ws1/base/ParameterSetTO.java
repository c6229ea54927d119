/*
 * Model element whose EClass is BaseMeta.PARAMETER_SET_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class ParameterSetTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.PARAMETER_SET_TO;
	}
}
