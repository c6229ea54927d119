/*
 * Action that, when run, asks the given ZoomManager to fit the whole page by setting the zoom
 * level named "Page". It registers itself as a zoom listener when constructed but ignores zoom
 * changes. Calling dispose removes that registration so the manager no longer holds the action.
 */
package de.vw.exam.client.common.diagram.actions;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;

import org.eclipse.gef.Disposable;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.action.Action;

/** This auto-zooms the page.
 */

public class AutoZoomAction
	extends Action
	implements ZoomListener, Disposable {
	
	protected ZoomManager zoomManager;
	
	public AutoZoomAction(ZoomManager manager) {
		super("Auto Zoom", null);
		this.zoomManager = manager;
		zoomManager.addZoomListener(this);
		
		setToolTipText("Auto Zoom");
		setId("Auto Zoom");

		setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.AUTO_ZOOM));
		

	}

	public void run() {
		zoomManager.setZoomAsText("Page");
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
