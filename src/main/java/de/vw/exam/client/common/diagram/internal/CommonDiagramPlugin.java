/*
 * Sets up the plugin's shared state when the bundle starts and releases it when it stops. start
 * records the singleton, fills in default palette dock and state preferences in the GEF plugin's
 * preferences when they are empty, and creates a hand and an arrow cursor once. stop disposes both
 * cursors and clears the fields. The static getters return null before start has run and after
 * stop.
 */
package de.vw.exam.client.common.diagram.internal;

import de.vw.exam.client.utilities.util.plugin.AbstractBasicUIPlugin;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GEFPlugin;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.BundleContext;

public class CommonDiagramPlugin extends AbstractBasicUIPlugin {

	public static final String PLUGIN_ID = "de.vw.exam.client.common.diagram";

	private static CommonDiagramPlugin plugin;

	/**
	 * The key to store the PSTATE preference
	 */
	public static final String PSTATE = "org.eclipse.gef.pstate"; //$NON-NLS-1$	
	/**
	 * The key to store the PDOCK preference
	 */
	public static final String PDOCK = "org.eclipse.gef.pdock"; //$NON-NLS-1$

	private static Cursor handCursor;
	private static Cursor arrowCursor;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned right after super.start, so getDefault returns this instance from then until
		// stop clears it.
		plugin = this;

		try {
			// Defaults are written only when the stored string is empty, so a user's saved dock
			// side or palette state is kept; any failure here is swallowed and start goes on to
			// the cursors.
			Preferences p = GEFPlugin.getDefault().getPluginPreferences();
			if (p.getString(PDOCK).equals("")) //$NON-NLS-1$
				p.setValue(PDOCK, PositionConstants.WEST);
			if (p.getString(PSTATE).equals("")) //$NON-NLS-1$
				p.setValue(PSTATE, FlyoutPaletteComposite.STATE_PINNED_OPEN);
		} catch (Exception x) {
			// do nothing
		}

		// Display.getCurrent is null off the UI thread, so the default display is used then.
		Device device = Display.getCurrent();
		if (device == null) {
			device = Display.getDefault();
		}
		// Each cursor is created only while its field is null, so a second start without a stop
		// reuses the existing cursors.
		if (handCursor == null) {
			handCursor = new Cursor(device, SWT.CURSOR_HAND);
		}
		if (arrowCursor == null) {
			arrowCursor = new Cursor(device, SWT.CURSOR_ARROW);
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		try {
			if (handCursor != null && !handCursor.isDisposed()) {
				handCursor.dispose();
			}
			if (arrowCursor != null && !arrowCursor.isDisposed()) {
				arrowCursor.dispose();
			}
			handCursor = null;
			arrowCursor = null;

		} finally {
			plugin = null;
			super.stop(context);
		}
	}

	public static Cursor getHandCursor() {
		return handCursor;
	}

	public static Cursor getArrowCursor() {
		return arrowCursor;
	}

	public static CommonDiagramPlugin getDefault() {
		return plugin;
	}
}
