package de.vw.exam.client.common.ui.browser;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The modeler perspective "perspective.modeler.nonRestricted": the editor area, the model browser on its left and the
 * properties view below it.
 */
public class ModelerPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		layout.addView(ModelBrowserView.ID, IPageLayout.LEFT, 0.25f, layout.getEditorArea());
		layout.addView(IPageLayout.ID_PROP_SHEET, IPageLayout.BOTTOM, 0.7f, layout.getEditorArea());
	}
}
