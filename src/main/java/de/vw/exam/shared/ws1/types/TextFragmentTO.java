package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

import org.eclipse.emf.ecore.EClass;

/**
 * A part of a text: plain text, or a reference to the model element with
 * the element id (text is then the element's display name).
 */
public class TextFragmentTO extends TransferObject {

	@Override
	protected EClass eStaticClass() {
		return TypesMeta.TEXT_FRAGMENT_TO;
	}

	public String getText() {
		return get(TypesMeta.TEXT_FRAGMENT_TO__TEXT);
	}

	public void setText(String text) {
		eSet(TypesMeta.TEXT_FRAGMENT_TO__TEXT, text);
	}

	/** @return the id of the referenced element, null for plain text */
	public String getElementId() {
		return get(TypesMeta.TEXT_FRAGMENT_TO__ELEMENT_ID);
	}

	public void setElementId(String elementId) {
		eSet(TypesMeta.TEXT_FRAGMENT_TO__ELEMENT_ID, elementId);
	}
}
