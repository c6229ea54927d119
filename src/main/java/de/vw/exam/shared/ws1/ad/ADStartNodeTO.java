package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * The start node of a synchronized or sub-activity region.
 */
public class ADStartNodeTO extends ADAbstractStartNodeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_START_NODE_TO;
	}
}
