package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.figures.DirectEditFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/**
 * Places a typed-id cell editor over a figure: on the cell editor rectangle of a DirectEditFigure, the text bounds
 * of a Label or else the client area of the figure, and at least as large as its text needs.
 */
public class TypedIdStyledTextCellEditorLocator implements CellEditorLocator {

	private final IFigure figure;

	public TypedIdStyledTextCellEditorLocator(IFigure figure) {
		this.figure = figure;
	}

	@Override
	public void relocate(CellEditor celleditor) {
		Rectangle rect;
		if (figure instanceof DirectEditFigure) {
			rect = ((DirectEditFigure) figure).getCellEditorRectangle().getCopy();
		} else if (figure instanceof Label) {
			rect = ((Label) figure).getTextBounds().getCopy();
		} else {
			rect = figure.getClientArea().getCopy();
		}
		figure.translateToAbsolute(rect);

		Control control = celleditor.getControl();
		Point size = control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		control.setBounds(rect.x, rect.y, Math.max(size.x, rect.width), Math.max(size.y, rect.height));
	}
}
