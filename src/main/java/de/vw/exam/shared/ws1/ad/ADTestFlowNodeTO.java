package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.emf.ecore.EClass;

/**
 * A node running a test flow (test case, sequence, ...).
 */
public class ADTestFlowNodeTO extends ADPassageNodeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_TEST_FLOW_NODE_TO;
	}

	public ModelElementTO getTestFlow() {
		return get(ActivityDiagramMeta.AD_TEST_FLOW_NODE_TO__TEST_FLOW);
	}
}
