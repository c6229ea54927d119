package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

import org.eclipse.emf.ecore.EClass;

/**
 * A link of a relation diagram; a link without kind is a note link.
 */
public class RDEdgeTO extends AbstractEdgeTO {

	@Override
	protected EClass eStaticClass() {
		return RelationDiagramMeta.RD_EDGE_TO;
	}

	public RelationshipKind getKind() {
		return get(RelationDiagramMeta.RD_EDGE_TO__KIND);
	}

	public void setKind(RelationshipKind kind) {
		eSet(RelationDiagramMeta.RD_EDGE_TO__KIND, kind);
	}
}
