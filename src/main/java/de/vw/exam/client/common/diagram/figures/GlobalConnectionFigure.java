/*
 * Base polyline connection tied to the edge edit part that owns it. It has no figure id and forces
 * its line color to black.
 */
package de.vw.exam.client.common.diagram.figures;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public abstract class GlobalConnectionFigure extends PolylineConnection implements PresentationFigure {
	protected AbstractEdgeEditPart owner;

	public GlobalConnectionFigure(AbstractEdgeEditPart ep) {
		super();
		this.owner = ep;		
	}

	/**
	 * The lines which connect one figure to the other are set to black.
	 */
	@Override
	public void paint(Graphics graphics) {
		// Black is set only after super.paint, so it takes effect from the next paint onward.
		// Because it is set again on every paint, any other foreground color is overwritten after
		// one paint.
		super.paint(graphics);
		setForegroundColor(ColorConstants.black);
	}

	@Override
	public String getFigureId() {
		// Always null, and setFigureId ignores its argument, so these connections never carry an
		// id.
		return null;
	}

	@Override
	public void setFigureId(String newId) {
		//NOOP
	}

}
