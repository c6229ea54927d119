package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * A region of parallel flows, started by a multi start node.
 */
public class ADJoinForkRegionTO extends ADAbstractRegionTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_JOIN_FORK_REGION_TO;
	}
}
