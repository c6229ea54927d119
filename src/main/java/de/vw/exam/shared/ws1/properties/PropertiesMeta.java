package de.vw.exam.shared.ws1.properties;

import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;

import org.eclipse.emf.ecore.EClass;

/**
 * The EMF meta data of the properties shown for an element.
 */
public final class PropertiesMeta {

	/** The factory of the package's objects. */
	public static class Factory extends TOFactory {

		Factory() {
			super("properties");
		}

		public PropertiesTO createPropertiesTO() {
			return new PropertiesTO();
		}
	}

	public static final Factory FACTORY = new Factory();

	public static final EClass PROPERTIES_TO = FACTORY.createEClass(PropertiesTO.class);

	private PropertiesMeta() {
	}
}
