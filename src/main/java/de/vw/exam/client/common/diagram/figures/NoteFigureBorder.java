/*
 * Line border drawn as a note sheet: a rectangle whose top-right corner is cut by a 10-pixel
 * diagonal, plus the folded-corner triangle. It has an optional line color and an optional icon at
 * the top-left.
 */
package de.vw.exam.client.common.diagram.figures;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class NoteFigureBorder extends LineBorder {

	private Image icon = null;
	private Color color = null;

	public void setColor(final Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public Image getIcon() {
		return icon;
	}

	public void setIcon(final Image icon) {
		this.icon = icon;
	}

	@Override
	public void paint(final IFigure figure, final Graphics graphics, final Insets insets) {
		if (color != null) {
			graphics.setForegroundColor(color);
		}

		// tempRect is a shared static scratch rectangle, so its value is only meaningful within
		// this call.
		final Rectangle rect = AbstractBorder.tempRect;
		rect.setBounds(getPaintRectangle(figure, insets));
		// Example: with a line width of 3, the rectangle first loses one pixel in width and
		// height, then shrinks by 1 on every side, because 3 / 2 is 1 in integer division.
		if ((getWidth() & 1) == 1) {
			rect.width--;
			rect.height--;
		}
		rect.shrink(getWidth() / 2, getWidth() / 2);
		graphics.setLineWidth(getWidth());
		if (getColor() != null) {
			graphics.setForegroundColor(getColor());
		}

		final PointList list = new PointList();
		// Five points: top-left, the start of the cut 10 pixels left of the right edge, 10 pixels
		// down the right edge, bottom-right and bottom-left. drawPolygon closes the shape back to
		// the top-left.
		list.addPoint(rect.x, rect.y);
		list
				.addPoint(rect.x + rect.width - 10, rect.y);
		list.addPoint(rect.x + rect.width, rect.y + 10);
		list.addPoint(rect.x + rect.width, rect.y + rect.height);
		list.addPoint(rect.x, rect.y + rect.height);

		final PointList edge = new PointList();
		// The folded-corner triangle uses the two ends of the cut plus the inner point 10 pixels
		// left of the right edge and 10 pixels down.
		edge
				.addPoint(rect.x + rect.width - 10, rect.y);
		edge.addPoint(rect.x + rect.width, rect.y + 10);
		edge
				.addPoint(rect.x + rect.width - 10, rect.y + 10);

		graphics.drawPolygon(list);
		graphics.drawPolygon(edge);
		
		if (icon!=null){
			// The icon is drawn after the outline, at the shrunken rectangle's top-left, so it
			// covers the border there.
			graphics.drawImage(icon, rect.getTopLeft());
		}
	}
}
