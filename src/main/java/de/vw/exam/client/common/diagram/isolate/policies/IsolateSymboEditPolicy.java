/*
 * Component edit policy for nodes that answers delete requests with an IsolateSymbolCommand, so
 * deleting a symbol isolates it instead of running the plain delete command.
 */
package de.vw.exam.client.common.diagram.isolate.policies;

import de.vw.exam.client.common.diagram.isolate.commands.IsolateSymbolCommand;
import de.vw.exam.client.common.diagram.policies.AbstractDiagramItemComponentEditPolicy;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import org.eclipse.gef.commands.Command;

public class IsolateSymboEditPolicy<T extends AbstractNodeTO> extends
		AbstractDiagramItemComponentEditPolicy<T> {

	@Override
	protected Command createDeleteCommand(T symbol) {
		return new IsolateSymbolCommand(symbol);
	}

}
