/*
 * Converts a list of points to the ';'-separated "x,y" text and back; fromString reads back what
 * toString writes.
 */
package de.vw.exam.shared.ws1.basetypes.devel;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * The string form of a link's waypoints: "x,y" per point, separated by ';'
 * ("" for no points).
 */
public class WaypointsPersister {

	private WaypointsPersister() {
	}

	/**
	 * Points are joined without spaces, so (1,2) and (3,4) give "1,2;3,4" and an empty list gives
	 * "".
	 */
	public static String toString(List<Point> waypoints) {
		StringBuilder text = new StringBuilder();
		for (Point point : waypoints) {
			if (text.length() > 0) {
				text.append(';');
			}
			text.append(point.x).append(',').append(point.y);
		}
		return text.toString();
	}

	public static List<Point> fromString(String text) {
		List<Point> waypoints = new ArrayList<Point>();
		// Null and "" both give an empty list, so a link with no points survives a round trip.
		if (text == null || text.isEmpty()) {
			return waypoints;
		}
		for (String point : text.split(";")) {
			String[] xy = point.split(",");
			// Each number is trimmed, so "1, 2" parses; a point without a comma or with a
			// non-numeric part throws a runtime exception.
			waypoints.add(new Point(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim())));
		}
		return waypoints;
	}
}
