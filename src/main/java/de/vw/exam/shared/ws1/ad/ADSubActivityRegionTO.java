package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * A sub-activity: a region that is a passage node of its parent region.
 */
public class ADSubActivityRegionTO extends ADAbstractRegionTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_SUB_ACTIVITY_REGION_TO;
	}
}
