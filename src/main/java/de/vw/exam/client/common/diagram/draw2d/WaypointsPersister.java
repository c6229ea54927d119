/*
 * Converts between lists of draw2d Points and the persisted waypoint string. It copies each
 * coordinate pair into a java.awt.Point list and leaves the string format to the shared
 * WaypointsPersister of the same name. The private constructor keeps the class static-only, and a
 * null list becomes an empty string.
 */
package de.vw.exam.client.common.diagram.draw2d;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;

public class WaypointsPersister {

   private WaypointsPersister() {
   }

   public static String toString(List<Point> waypoints) {
      if (waypoints == null) {
         return "";
      }
      List<java.awt.Point> points = new ArrayList<java.awt.Point>(waypoints.size());
      for (Point p : waypoints) {
         java.awt.Point point = new java.awt.Point(p.x, p.y);
         points.add(point);
      }
      return de.vw.exam.shared.ws1.basetypes.devel.WaypointsPersister.toString(points);
   }

   public static List<Point> fromString(String value) {
      List<java.awt.Point> points = de.vw.exam.shared.ws1.basetypes.devel.WaypointsPersister.fromString(value);
      ArrayList<Point> waypoints = new ArrayList<Point>(points.size());

      for (java.awt.Point point : points) {
         Point p = new Point(point.x, point.y);
         waypoints.add(p);
      }

      return waypoints;
   }

}
