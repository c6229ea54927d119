package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.common.util.EList;

/**
 * A region of the flow: it contains its start node, passage nodes and end
 * nodes.
 */
public abstract class ADAbstractRegionTO extends ADPassageNodeTO {

	public EList<ADPassageNodeTO> getPassageNodes() {
		return get(ActivityDiagramMeta.AD_ABSTRACT_REGION_TO__PASSAGE_NODES);
	}

	public EList<ADEndNodeTO> getEndNodes() {
		return get(ActivityDiagramMeta.AD_ABSTRACT_REGION_TO__END_NODES);
	}

	public void setStartNode(ADAbstractStartNodeTO startNode) {
		eSet(ActivityDiagramMeta.AD_ABSTRACT_REGION_TO__START_NODE, startNode);
	}
}
