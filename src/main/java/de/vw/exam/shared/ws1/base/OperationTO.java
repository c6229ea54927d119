/*
 * Model element whose EClass is BaseMeta.OPERATION_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class OperationTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.OPERATION_TO;
	}
}
