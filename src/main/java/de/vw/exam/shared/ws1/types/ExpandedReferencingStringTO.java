package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A text with references to model elements: its display text (references
 * shown by name) and its fragments.
 */
public class ExpandedReferencingStringTO extends TransferObject {

	@Override
	protected EClass eStaticClass() {
		return TypesMeta.EXPANDED_REFERENCING_STRING_TO;
	}

	public String getDisplayText() {
		return get(TypesMeta.EXPANDED_REFERENCING_STRING_TO__DISPLAY_TEXT);
	}

	public void setDisplayText(String displayText) {
		eSet(TypesMeta.EXPANDED_REFERENCING_STRING_TO__DISPLAY_TEXT, displayText);
	}

	public EList<TextFragmentTO> getFragments() {
		return get(TypesMeta.EXPANDED_REFERENCING_STRING_TO__FRAGMENTS);
	}
}
