/*
 * Palette marquee entry whose createTool returns a new ExamMarqueeSelectionDragTracker on every
 * call, in place of the default marquee tool.
 */
package de.vw.exam.client.common.diagram.editor;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.MarqueeToolEntry;

public class ExamMarqueeToolEntry extends MarqueeToolEntry {

	/**
	 * @see org.eclipse.gef.palette.ToolEntry#createTool()
	 */
	@Override
	public Tool createTool() {
		return new ExamMarqueeSelectionDragTracker();
	}	
}
