/*
 * Reads the operation a call node calls from its ActivityDiagramMeta feature through get.
 */
package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.base.OperationTO;

/**
 * A node calling an operation.
 */
public abstract class ADAbstractOperationCallNodeTO extends ADPassageNodeTO {

	public OperationTO getOperation() {
		return get(ActivityDiagramMeta.AD_ABSTRACT_OPERATION_CALL_NODE_TO__OPERATION);
	}
}
