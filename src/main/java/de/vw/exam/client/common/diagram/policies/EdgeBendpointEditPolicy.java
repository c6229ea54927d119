/*
 * Turns GEF bendpoint requests on a link into create, move and delete commands on the host's
 * model. Each command gets the bendpoint index from the request. Create and move also get the
 * request's location, which getRelativeLocation converts from absolute to link-relative
 * coordinates.
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.client.common.diagram.commands.CreateBendpointCommand;
import de.vw.exam.client.common.diagram.commands.DeleteBendpointCommand;
import de.vw.exam.client.common.diagram.commands.MoveBendpointCommand;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

/**
 * Turns the bendpoint requests on a link into commands on the waypoints of its edge.
 */
public class EdgeBendpointEditPolicy extends BendpointEditPolicy {

	@Override
	protected Command getCreateBendpointCommand(BendpointRequest request) {
		CreateBendpointCommand command = new CreateBendpointCommand();
		command.setConnection(getHost().getModel());
		// The index is where the new bendpoint goes among the link's bendpoints, as GEF counts
		// them.
		command.setIndex(request.getIndex());
		command.setLocation(getRelativeLocation(request));
		return command;
	}

	@Override
	protected Command getMoveBendpointCommand(BendpointRequest request) {
		MoveBendpointCommand command = new MoveBendpointCommand();
		command.setConnection(getHost().getModel());
		command.setIndex(request.getIndex());
		command.setNewLocation(getRelativeLocation(request));
		return command;
	}

	@Override
	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		DeleteBendpointCommand command = new DeleteBendpointCommand();
		command.setConnection(getHost().getModel());
		// Only the index is needed to delete, so no location is converted.
		command.setIndex(request.getIndex());
		return command;
	}

	/** The request's location in the coordinates of the link, as its bendpoints are kept. */
	private Point getRelativeLocation(BendpointRequest request) {
		// The point is copied so that translating it does not change the request's own location.
		Point location = request.getLocation().getCopy();
		getConnection().translateToRelative(location);
		return location;
	}
}
