package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * The start node of a join/fork region.
 */
public class ADMultiStartNodeTO extends ADAbstractStartNodeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_MULTI_START_NODE_TO;
	}
}
