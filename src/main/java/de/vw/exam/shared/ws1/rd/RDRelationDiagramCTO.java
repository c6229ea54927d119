package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A relation diagram: it contains its symbols, which contain their links.
 */
public class RDRelationDiagramCTO extends AbstractNodeDiagramTO {

	@Override
	protected EClass eStaticClass() {
		return RelationDiagramMeta.RD_RELATION_DIAGRAM_CTO;
	}

	public EList<RDAbstractNodeTO> getNodes() {
		return get(RelationDiagramMeta.RD_RELATION_DIAGRAM_CTO__NODES);
	}
}
