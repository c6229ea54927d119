/*
 * Isolate command for nodes, labelled Delete Symbol, that supplies an IsolateSymbol as the isolate
 * strategy.
 */
package de.vw.exam.client.common.diagram.isolate.commands;

import de.vw.exam.client.common.diagram.isolate.AbstractIsolateDgmItem;
import de.vw.exam.client.common.diagram.isolate.IsolateSymbol;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

public class IsolateSymbolCommand extends IsolateCommand<AbstractNodeTO> {

	public IsolateSymbolCommand(AbstractNodeTO symbol) {
		super("Delete Symbol", symbol);
	}

	@Override
	protected AbstractIsolateDgmItem<AbstractNodeTO> createIsolate(AbstractNodeTO dgmItem) {
		// Called from the superclass constructor, so it may rely only on the node passed in.
		return new IsolateSymbol(dgmItem);
	}

}
