/*
 * Action that zooms and scrolls the diagram so the union of the selected figures' bounds fills the
 * viewer. It falls back to whole-page zoom when nothing is selected. Like the auto-zoom action, it
 * registers as a zoom listener on creation and removes itself in dispose.
 */
package de.vw.exam.client.common.diagram.actions;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Disposable;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.Action;

/** This class zooms to the current selection.
 * 
 */
public class ZoomSelectedAction extends Action
	implements ZoomListener, Disposable {

	/**
	 * Margin added to both the width and height of the selection before the zoom is computed;
	 * static, so it is shared by all instances.
	 */
	private static double inset = 50;
	
	protected ZoomManager zoomManager;

	protected GraphicalViewer viewer;
	
	public ZoomSelectedAction(ZoomManager manager, GraphicalViewer viewer) {
		super("Zoom Selected", null);
		this.zoomManager = manager;
		this.viewer = viewer;
		zoomManager.addZoomListener(this);

		setToolTipText("Zoom Selected");
		setId("Zoom Selected");

		setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.ZOOM_SELECTED));

	}

	public void run() {

		List<AbstractGraphicalEditPart> editParts = viewer.getSelectedEditParts();

		Rectangle all = null;
		for (AbstractGraphicalEditPart ep : editParts) {
			IFigure figure = ep.getFigure();
			Rectangle r = figure.getBounds();
			// The first bounds are copied because union changes the rectangle in place, and the
			// figure's own bounds must not grow.
			if (all == null) {
				all = new Rectangle(r);
			} else {
				all.union(r);
			}
		}

		if (all == null) {
			
			zoomManager.setZoomAsText("Page");
			
		} else {
			
			doZoom(all);
		}

	}

	private void doZoom(Rectangle all) {

		org.eclipse.swt.graphics.Rectangle viewerBounds = viewer.getControl()
				.getBounds();
		double width = viewerBounds.width;
		double height = viewerBounds.height;
		double xInset = inset;
		double yInset = inset;

		// Example: a control of 800x600 and a selection of 350x250 give 800/400 = 2.0 and 600/300
		// = 2.0, so the zoom is 2.0.
		double zoomFactorX = width / (all.width + xInset);
		double zoomFactorY = height / (all.height + yInset);
		
		double zoom = Math.min(zoomFactorX, zoomFactorY);
		zoomManager.setZoom(zoom);
		// The zoom is read back because the manager may adjust the requested value, and scrolling
		// must use the level actually applied.
		zoom = zoomManager.getZoom();
		Point center = all.getCenter();
		int newX = (int)(center.x * zoom);
		int newY = (int)(center.y * zoom);
		Viewport viewport = zoomManager.getViewport();
		
		int hExtent = viewport.getHorizontalRangeModel().getExtent();
		int vExtent = viewport.getVerticalRangeModel().getExtent();
		// The scaled center minus half the visible extent places the selection center in the
		// middle of the viewport. With center (400,300), zoom 2.0 and extents 800x600, the view
		// location becomes (400,300).
		viewport.setViewLocation(newX - hExtent / 2, newY - vExtent /2);
		
	}

	@Override
	public void zoomChanged(double zoom) {
		//do nothing
		
	}

	@Override
	public void dispose() {
		zoomManager.removeZoomListener(this);
		
	}

}
