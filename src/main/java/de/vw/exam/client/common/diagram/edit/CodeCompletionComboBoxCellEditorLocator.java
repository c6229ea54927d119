package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.figures.DirectEditFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;

/**
 * This utility class can be used to locate a cell editor located over a
 * given figure. The cell editor rectangle of a DirectEditFigure, the text
 * bounds of a Label or else the client area of the figure is used
 * to determine the location of the ComboBoxCellEditor.
 */
public class CodeCompletionComboBoxCellEditorLocator implements
CellEditorLocator {

	private final IFigure figure;

	/**
	 * Creates a new CellEditorLocator using the given figure
	 * @param figure 
	 */
	public CodeCompletionComboBoxCellEditorLocator(IFigure figure) {
		this.figure = figure;
	}

	@Override
	public void relocate(CellEditor celleditor) {
		IFigure fig = getFigure();
		// Validates first so that client area and text bounds reflect the current layout.
		fig.getUpdateManager().performValidation();
		Rectangle rect = fig.getClientArea().getCopy();
		if (fig instanceof DirectEditFigure) {
			rect = ((DirectEditFigure) fig).getCellEditorRectangle();
		} else if (fig instanceof Label) {
			rect = ((Label) fig).getTextBounds().getCopy();
		}
		// else treat fig as just any ordinary figure.
		final Combo editor = (Combo) celleditor.getControl();
		// Converts figure coordinates to viewer coordinates, applying zoom and scrolling.
		fig.translateToAbsolute(rect);
		
		// Measures one space in the combo's own font; the GC must be disposed.
		GC gc = new GC(editor);
		Point spacerSize = gc.textExtent(" ");
		gc.dispose();
		
		// The size is the combo's preferred size for a 300x100 hint; only the position comes from
		// the figure.
		Point prefSize = editor.computeSize(300, 100);
		org.eclipse.swt.graphics.Rectangle bounds =
			new org.eclipse.swt.graphics.Rectangle(
					rect.x, rect.y, prefSize.x, prefSize.y);
		
		// shift left by the border width and the width of one space
		bounds.x -= (editor.getBorderWidth() + spacerSize.x);
		editor.setBounds(bounds);
	}

	/**
	 * Returns the Figure used by this CellEditorLocator.
	 * @return the figure
	 */
	public IFigure getFigure() {
		return figure;
	}

}
