/*
 * Model element whose EClass is BaseMeta.MAPPING_CLASS_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class MappingClassTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.MAPPING_CLASS_TO;
	}
}
