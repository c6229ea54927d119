/*
 * Diagram symbol that points at a model element through the ref reference and carries two
 * three-valued display options.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EClass;

/**
 * A symbol showing a model element.
 */
public class RDRefNodeTO extends RDAbstractNodeTO {

	@Override
	protected EClass eStaticClass() {
		return RelationDiagramMeta.RD_REF_NODE_TO;
	}

	public ModelElementTO getRef() {
		return get(RelationDiagramMeta.RD_REF_NODE_TO__REF);
	}

	public void setRef(ModelElementTO ref) {
		eSet(RelationDiagramMeta.RD_REF_NODE_TO__REF, ref);
	}

	/**
	 * The options are BooleanOrNull and default to NULL through RelationDiagramMeta.createOption;
	 * the diagram class declares options of the same names.
	 */
	public BooleanOrNull getShowFullName() {
		return get(RelationDiagramMeta.RD_REF_NODE_TO__SHOW_FULL_NAME);
	}

	public void setShowFullName(BooleanOrNull showFullName) {
		eSet(RelationDiagramMeta.RD_REF_NODE_TO__SHOW_FULL_NAME, showFullName);
	}

	public BooleanOrNull getShowStereotypes() {
		return get(RelationDiagramMeta.RD_REF_NODE_TO__SHOW_STEREOTYPES);
	}

	public void setShowStereotypes(BooleanOrNull showStereotypes) {
		eSet(RelationDiagramMeta.RD_REF_NODE_TO__SHOW_STEREOTYPES, showStereotypes);
	}
}
