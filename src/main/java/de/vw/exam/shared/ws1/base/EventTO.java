/*
 * Model element whose EClass is BaseMeta.EVENT_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class EventTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.EVENT_TO;
	}
}
