package de.vw.exam.client.utilities.util.rcp;

import de.vw.exam.client.utilities.util.log.Log;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.osgi.framework.FrameworkUtil;

/**
 * Helpers for the workbench: active window and page, perspectives, help contexts.
 */
public final class RCPTools {

	/**
	 * @return the active workbench window, or null
	 */
	public static IWorkbenchWindow getActiveWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/**
	 * @return the active page of the active workbench window, or null
	 */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = getActiveWindow();
		return window == null ? null : window.getActivePage();
	}

	/**
	 * @return true, if the perspective of the active page has the given id
	 */
	public static boolean isActivePerspective(String perspectiveId) {
		IWorkbenchPage page = getActivePage();
		IPerspectiveDescriptor perspective = page == null ? null : page.getPerspective();
		return perspective != null && perspective.getId().equals(perspectiveId);
	}

	/**
	 * Shows the perspective with the given id in the active window; a failure is logged.
	 */
	public static void showPerspective(String perspectiveId) {
		try {
			PlatformUI.getWorkbench().showPerspective(perspectiveId, getActiveWindow());
		} catch (WorkbenchException e) {
			Log.logger(RCPTools.class).error("Cannot show perspective " + perspectiveId, e);
		}
	}

	/**
	 * Sets the help context of the control to "&lt;plug-in id of the part&gt;.&lt;simple class name of the part&gt;".
	 */
	public static void setExamHelp(IWorkbench workbench, Control control, Object part) {
		Class<?> type = part.getClass();
		workbench.getHelpSystem().setHelp(control,
				FrameworkUtil.getBundle(type).getSymbolicName() + "." + type.getSimpleName());
	}
}
