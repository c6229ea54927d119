/*
 * Component edit policy for links that answers delete requests with an IsolateLinkCommand, so
 * deleting a link isolates it and stays undoable.
 */
package de.vw.exam.client.common.diagram.isolate.policies;

import de.vw.exam.client.common.diagram.isolate.commands.IsolateLinkCommand;
import de.vw.exam.client.common.diagram.policies.AbstractDiagramItemComponentEditPolicy;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

import org.eclipse.gef.commands.Command;

public class IsolateConnectionEditPolicy extends
AbstractDiagramItemComponentEditPolicy<AbstractEdgeTO> {

	@Override
	protected Command createDeleteCommand(AbstractEdgeTO link) {
		return new IsolateLinkCommand(link);
	}
}
