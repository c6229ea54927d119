package de.vw.exam.shared.ws1.basetypes.devel;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Base of the transfer objects: all features are kept in EMF's reflective
 * storage, so notifications, containment and opposites come from EMF.
 * A concrete subclass returns its EClass from eStaticClass().
 */
public abstract class TransferObject extends EObjectImpl {

	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	/** @return the value of the feature */
	@SuppressWarnings("unchecked")
	protected <T> T get(EStructuralFeature feature) {
		return (T) eGet(feature);
	}
}
