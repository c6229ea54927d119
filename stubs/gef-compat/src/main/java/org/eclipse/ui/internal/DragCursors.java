/*
 * Stand-in for org.eclipse.ui.internal.DragCursors, which the GEF 3.2 palette uses when it is dragged
 * to dock and Eclipse 4.30 no longer ships. Part of the GEF 3.2 compatibility fragment.
 */
package org.eclipse.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

public final class DragCursors {

	/** SWT cursors for the drag directions: invalid, left, right, top, bottom, center, offscreen, fastview. */
	private static final int[] CURSORS = { SWT.CURSOR_NO, SWT.CURSOR_SIZEW, SWT.CURSOR_SIZEE, SWT.CURSOR_SIZEN,
			SWT.CURSOR_SIZES, SWT.CURSOR_SIZEALL, SWT.CURSOR_NO, SWT.CURSOR_HAND };

	private DragCursors() {
	}

	public static Cursor getCursor(int which) {
		return Display.getCurrent().getSystemCursor(CURSORS[which]);
	}
}
