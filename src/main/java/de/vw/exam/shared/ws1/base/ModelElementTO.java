/*
 * Root transfer object of the base package; its four features live in EMF reflective storage,
 * typed by BaseMeta.MODEL_ELEMENT_TO.
 */
package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import org.eclipse.emf.ecore.EClass;

/**
 * An EXAM model element: id, kind, name and whether the user may see it
 * (visible by default).
 */
public class ModelElementTO extends TransferObject {

	/**
	 * Each subclass overrides this with its own EClass; without that override it would be typed as
	 * a plain model element.
	 */
	@Override
	protected EClass eStaticClass() {
		return BaseMeta.MODEL_ELEMENT_TO;
	}

	public String getId() {
		return get(BaseMeta.MODEL_ELEMENT_TO__ID);
	}

	public void setId(String id) {
		eSet(BaseMeta.MODEL_ELEMENT_TO__ID, id);
	}

	public ElementKind getType() {
		return get(BaseMeta.MODEL_ELEMENT_TO__TYPE);
	}

	public void setType(ElementKind type) {
		eSet(BaseMeta.MODEL_ELEMENT_TO__TYPE, type);
	}

	public ExpandedReferencingStringTO getName() {
		return get(BaseMeta.MODEL_ELEMENT_TO__NAME);
	}

	public void setName(ExpandedReferencingStringTO name) {
		eSet(BaseMeta.MODEL_ELEMENT_TO__NAME, name);
	}

	/**
	 * Unboxes the stored Boolean; because BaseMeta gives the attribute a default of true, an
	 * element that was never set reads as visible.
	 */
	public boolean isVisible() {
		return get(BaseMeta.MODEL_ELEMENT_TO__VISIBLE);
	}

	public void setVisible(boolean visible) {
		eSet(BaseMeta.MODEL_ELEMENT_TO__VISIBLE, visible);
	}
}
