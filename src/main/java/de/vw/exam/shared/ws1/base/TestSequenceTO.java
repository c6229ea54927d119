/*
 * Model element whose EClass is BaseMeta.TEST_SEQUENCE_TO; it adds no features.
 */
package de.vw.exam.shared.ws1.base;

import org.eclipse.emf.ecore.EClass;

public class TestSequenceTO extends ModelElementTO {

	@Override
	protected EClass eStaticClass() {
		return BaseMeta.TEST_SEQUENCE_TO;
	}
}
