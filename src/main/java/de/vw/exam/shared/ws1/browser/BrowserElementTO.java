/*
 * Transfer object for a model-browser entry whose kind is held in the EMF attribute type that
 * BrowserMeta declares.
 */
package de.vw.exam.shared.ws1.browser;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

import org.eclipse.emf.ecore.EClass;

/**
 * An element of the model browser, of a kind.
 */
public class BrowserElementTO extends TransferObject {

	@Override
	protected EClass eStaticClass() {
		return BrowserMeta.BROWSER_ELEMENT_TO;
	}

	/**
	 * The value is read and written through BrowserMeta.BROWSER_ELEMENT_TO__TYPE, not through a
	 * Java field.
	 */
	public ElementKind getType() {
		return get(BrowserMeta.BROWSER_ELEMENT_TO__TYPE);
	}

	public void setType(ElementKind type) {
		eSet(BrowserMeta.BROWSER_ELEMENT_TO__TYPE, type);
	}
}
