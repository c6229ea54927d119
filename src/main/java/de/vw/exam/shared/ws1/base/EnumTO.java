/*
 * Model element whose EClass is BaseMeta.ENUM_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class EnumTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.ENUM_TO;
	}
}
