package de.vw.exam.client.common.ui.browser;

import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * Shows model elements in the browser views of the client.
 */
public final class BrowserTools {

	/**
	 * Opens the perspective and the browser view in it, and selects the element there.
	 */
	public static void showInBrowser(String perspectiveId, String viewId, ModelElementTO element) {
		RCPTools.showPerspective(perspectiveId);
		try {
			IViewPart view = RCPTools.getActivePage().showView(viewId);
			if (view instanceof ISetSelectionTarget) {
				((ISetSelectionTarget) view).selectReveal(new StructuredSelection(element));
			}
		} catch (PartInitException e) {
			Log.logger(BrowserTools.class).error("Cannot show view " + viewId, e);
		}
	}
}
