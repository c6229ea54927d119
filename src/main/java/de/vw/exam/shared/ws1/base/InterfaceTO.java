/*
 * Model element whose EClass is BaseMeta.INTERFACE_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class InterfaceTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.INTERFACE_TO;
	}
}
