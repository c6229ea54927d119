/*
 * Figure that can also report where a cell editor should be placed for in-place editing.
 */
package de.vw.exam.client.common.diagram.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

public interface DirectEditFigure extends IFigure {

	public Rectangle getCellEditorRectangle();

}
