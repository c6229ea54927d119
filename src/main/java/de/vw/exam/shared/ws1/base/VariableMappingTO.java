/*
 * Model element whose EClass is BaseMeta.VARIABLE_MAPPING_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class VariableMappingTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.VARIABLE_MAPPING_TO;
	}
}
