package de.vw.exam.shared.ws1.properties;

import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

import org.eclipse.emf.ecore.EClass;

/**
 * The properties of an element as the properties view shows them.
 */
public class PropertiesTO extends TransferObject {

	@Override
	protected EClass eStaticClass() {
		return PropertiesMeta.PROPERTIES_TO;
	}
}
