package de.vw.exam.client.common.diagram.editor;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.ViewportAutoexposeHelper;

/**
 * Scrolls the viewport of the diagram while a drag is near its border. With continueIfOutside it also keeps
 * scrolling while the mouse is dragged beyond the viewport, which GEF's helper does not.
 */
public class ExamViewportAutoexposeHelper extends ViewportAutoexposeHelper {

	private final Insets threshold;

	private final boolean continueIfOutside;

	private long lastStepTime = 0;

	public ExamViewportAutoexposeHelper(GraphicalEditPart owner, Insets threshold, boolean continueIfOutside) {
		super(owner, threshold);
		this.threshold = threshold;
		this.continueIfOutside = continueIfOutside;
	}

	@Override
	public boolean detect(Point where) {
		lastStepTime = 0;
		Rectangle area = getAbsoluteClientArea();
		return (continueIfOutside || area.contains(where)) && !area.crop(threshold).contains(where);
	}

	@Override
	public boolean step(Point where) {
		Rectangle area = getAbsoluteClientArea();
		if ((!continueIfOutside && !area.contains(where)) || area.crop(threshold).contains(where)) {
			return false;
		}
		// the farther in time from the last step, the wider the step
		long now = System.currentTimeMillis();
		if (lastStepTime == 0) {
			lastStepTime = now;
		}
		int offset = (int) ((now - lastStepTime) / 3);
		if (offset == 0) {
			return true;
		}
		lastStepTime = now;

		int region = area.getPosition(where);
		Viewport port = findViewport(owner);
		Point location = port.getViewLocation();
		if ((region & PositionConstants.SOUTH) != 0) {
			location.y += offset;
		} else if ((region & PositionConstants.NORTH) != 0) {
			location.y -= offset;
		}
		if ((region & PositionConstants.EAST) != 0) {
			location.x += offset;
		} else if ((region & PositionConstants.WEST) != 0) {
			location.x -= offset;
		}
		port.setViewLocation(location);
		return true;
	}

	/** The client area of the viewport in absolute coordinates. */
	private Rectangle getAbsoluteClientArea() {
		Viewport port = findViewport(owner);
		Rectangle area = port.getClientArea(new Rectangle());
		port.translateToParent(area);
		port.translateToAbsolute(area);
		return area;
	}
}
