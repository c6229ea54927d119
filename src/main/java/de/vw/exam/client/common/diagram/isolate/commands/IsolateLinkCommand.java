/*
 * Isolate command for edges, labelled Delete Link, that supplies an IsolateLink as the isolate
 * strategy.
 */
package de.vw.exam.client.common.diagram.isolate.commands;

import de.vw.exam.client.common.diagram.isolate.AbstractIsolateDgmItem;
import de.vw.exam.client.common.diagram.isolate.IsolateLink;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

public class IsolateLinkCommand extends
		IsolateCommand<AbstractEdgeTO> {
	
	public IsolateLinkCommand(AbstractEdgeTO link) {
		super("Delete Link", link);
	}
	@Override
	protected AbstractIsolateDgmItem<AbstractEdgeTO> createIsolate(AbstractEdgeTO dgmItem) {
		// Called from the superclass constructor, so it may rely only on the edge passed in.
		return new IsolateLink(dgmItem);
	}
}
