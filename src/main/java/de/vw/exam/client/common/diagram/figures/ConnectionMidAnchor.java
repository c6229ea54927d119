package de.vw.exam.client.common.diagram.figures;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;

public class ConnectionMidAnchor extends ChopboxAnchor {

	public ConnectionMidAnchor(IFigure owner) {
		super(owner);
	}

	@Override
	public Point getLocation(Point reference) {
		// check if a polyline connection exists and calculate the midpoint for the connection anchor.
		// if its not polyline as owner, fall back to the default ChopboxAnchor behaviour.
		IFigure ownerF = getOwner();
		// For a line owner the anchor sits at the midpoint of its points and ignores the reference
		// point; other owners use the chopbox edge.
		if (ownerF instanceof Polyline) {
			Polyline polyline = (Polyline) ownerF;
			Point midpoint = polyline.getPoints().getMidpoint();
			return midpoint;
		} else {
			return super.getLocation(reference);
		}
	}

	public String getFigureId() {
		// The id is the runtime class name, so subclasses get their own id.
		String prefix = this.getClass().getName();
		return prefix;
	}

}
