package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * A region of one flow (the root region of a diagram is one).
 */
public class ADSynchronizedRegionTO extends ADAbstractRegionTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_SYNCHRONIZED_REGION_TO;
	}
}
