/*
 * Link isolate that also exposes the edge's source and target nodes as captured at construction.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

public interface IIsolateLink extends IIsolateDgmItem<AbstractEdgeTO> {
	public AbstractNodeTO getFrom();

	public AbstractNodeTO getTo();
}
