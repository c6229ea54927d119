package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.draw2d.WaypointsPersister;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * The base command for creating a bendpoint in an arbitrary non-black-box style
 * diagram.
 */
public class CreateBendpointCommand extends Command {

	// Members.
	private AbstractEdgeTO connection;
	private Point    location;
	/**
	 * Position in the waypoint list; it must lie between 0 and the list size, or add throws
	 * IndexOutOfBoundsException.
	 */
	private int      index;


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void execute() {

		// Retrieve waypoints from the connection.
		final List<Point> waypoints 
			= WaypointsPersister.fromString(this.connection.getWaypoints());
		
		// Add bendpoint at the given index.
		waypoints.add(this.index, this.location);
		
		// Save the new waypoints.
		final String newWay = WaypointsPersister.toString(waypoints);
		// The waypoints exist only as a string on the connection, so each call parses a fresh list
		// and writes the whole string back.
		this.connection.setWaypoints(newWay);
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void undo() {

		// Retrieve waypoint list from the connection.
		final List<Point> waypoints 
			= WaypointsPersister.fromString(this.connection.getWaypoints());
		
		// Remove bendpoint.
		waypoints.remove(this.index);
		
		// Save the new waypoints.
		final String newWay = WaypointsPersister.toString(waypoints);
		// Undo removes by position, so it relies on the list being as execute left it. Redo falls
		// back to Command.redo, which runs execute again.
		this.connection.setWaypoints(newWay);
	}


	/***************************************************************************
	 * Setters / Getters.
	 **************************************************************************/

	/**
	 * Only works with instances of AbstractEdgeTO.
	 */
	public void setConnection(final Object connection) {
		// Any other type fails here with ClassCastException; null is accepted.
		this.connection = (AbstractEdgeTO) connection;
	}
	public void setIndex(final int index) {
		this.index = index;
	}
	public void setLocation(final Point point) {
		this.location = point;
	}
}
