/*
 * Turns a link gesture into a single CreateRelationCommand. The click on the first node creates
 * the command with that node and the tool's kind and stores it as the request's start command. The
 * click on the second node takes that same command back and sets its target. Reconnecting either
 * end of an existing link yields no command.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.common.diagram.requests.CreateConnectionSymbolRequest;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Links between symbols (and notes), made with the link tools.
 */
public class ExampleNodeEditPolicy extends NodeEditPolicy {

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// A host that is not a node, such as the diagram, cannot start a link.
		if (!(getHost().getModel() instanceof AbstractNodeTO)) {
			return null;
		}
		// The cast assumes the request came from a link tool whose factory object type is a
		// RelationshipKind; any other request throws ClassCastException.
		RelationshipKind kind = (RelationshipKind) ((CreateConnectionSymbolRequest) request).getFactory().getObjectType();
		CreateRelationCommand command = new CreateRelationCommand((AbstractNodeTO) getHost().getModel(), kind);
		request.setStartCommand(command);
		return command;
	}

	@Override
	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		// Completion is refused unless this policy made the start command.
		if (!(getHost().getModel() instanceof AbstractNodeTO) || !(request.getStartCommand() instanceof CreateRelationCommand)) {
			return null;
		}
		CreateRelationCommand command = (CreateRelationCommand) request.getStartCommand();
		// The same instance is returned, now holding both ends, so createEdgeTO can tell whether
		// either end is a note.
		command.setTarget((AbstractNodeTO) getHost().getModel());
		return command;
	}

	@Override
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return null;
	}

	@Override
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return null;
	}
}
