/*
 * Component edit policy for nodes that answers delete requests with a DeleteSymbolCommand rather
 * than isolating the symbol.
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.client.common.diagram.commands.DeleteSymbolCommand;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import org.eclipse.gef.commands.Command;

public class SymbolComponentEditPolicy<T extends AbstractNodeTO> extends
		AbstractDiagramItemComponentEditPolicy<T> {

	@Override
	protected Command createDeleteCommand(T symbol) {
		return new DeleteSymbolCommand(symbol);
	}
}
