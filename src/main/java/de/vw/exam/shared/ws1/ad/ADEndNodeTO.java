package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * An end node of a region.
 */
public class ADEndNodeTO extends ADNodeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_END_NODE_TO;
	}
}
