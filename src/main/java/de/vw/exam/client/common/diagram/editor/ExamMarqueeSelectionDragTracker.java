package de.vw.exam.client.common.diagram.editor;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.tools.MarqueeSelectionTool;

/**
 * The marquee tool of the palette: selects the symbols enclosed by the dragged rectangle. Unlike GEF's
 * MarqueeDragTracker it goes back to the default tool (or starts again) when a marquee is finished.
 */
public class ExamMarqueeSelectionDragTracker extends MarqueeSelectionTool implements DragTracker {

	public void commitDrag() {
	}
}
