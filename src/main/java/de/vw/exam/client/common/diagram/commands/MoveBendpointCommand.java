/*
 * Undoable command that moves one bendpoint of an edge whose waypoints are stored as a string.
 * Before execute, setConnection, setIndex and setNewLocation must all be called.
 */
package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.draw2d.WaypointsPersister;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class MoveBendpointCommand extends Command {
	
	private AbstractEdgeTO connection;
	private Point oldLocation;
	private Point newLocation;
	private int index;
	
	public void execute() {
		// The point is read from a freshly parsed list; an index outside the list makes List.get
		// throw.
		List<Point> wayPoints = WaypointsPersister.fromString(connection.getWaypoints());
		oldLocation = wayPoints.get(this.index);
		refreshWaypoints(this.newLocation);
	}
	
	public void setConnection(Object connection) {
		this.connection = (AbstractEdgeTO)connection;
	}
	
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setNewLocation(Point location) {
		this.newLocation = location;
	}
	
	public void undo() {
		refreshWaypoints(this.oldLocation);
	}
	
	private void refreshWaypoints(Point location) {
		// Each change parses the string, replaces one point and writes the whole string back, so
		// undo restores only the old point at that index.
		List<Point> wayPoints = WaypointsPersister.fromString(connection.getWaypoints());
		wayPoints.set(this.index, location);
		String newWay = WaypointsPersister.toString(wayPoints);
		connection.setWaypoints(newWay);
	}
}
