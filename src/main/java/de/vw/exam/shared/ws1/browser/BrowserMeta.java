/*
 * Builds the browser package's EMF metadata: a factory named "browser", the EClass of
 * BrowserElementTO and its type attribute typed by BaseMeta.ELEMENT_KIND.
 */
package de.vw.exam.shared.ws1.browser;

import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * The EMF meta data of the model browser's elements.
 */
public final class BrowserMeta {

	public static final TOFactory FACTORY = new TOFactory("browser");

	public static final EClass BROWSER_ELEMENT_TO = FACTORY.createEClass(BrowserElementTO.class);

	/**
	 * Must stay below BROWSER_ELEMENT_TO, because static fields initialise in textual order and
	 * the attribute is added to that EClass.
	 */
	public static final EAttribute BROWSER_ELEMENT_TO__TYPE =
			TOFactory.createEAttribute(BROWSER_ELEMENT_TO, "type", BaseMeta.ELEMENT_KIND);

	private BrowserMeta() {
	}
}
