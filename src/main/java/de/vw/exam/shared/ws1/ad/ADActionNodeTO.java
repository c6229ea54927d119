package de.vw.exam.shared.ws1.ad;

import org.eclipse.emf.ecore.EClass;

/**
 * An action of the flow.
 */
public class ADActionNodeTO extends ADPassageNodeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_ACTION_NODE_TO;
	}
}
