package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.figures.DirectEditFigure;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;

/**
 * Direct edit manager that places its cell editor on the cell editor rectangle of a {@link DirectEditFigure}.
 * While the cell editor is open, the editor's global actions (delete, undo, ...) are cleared, so that their keys
 * act on the text.
 */
public abstract class TextDirectEditManager extends DirectEditManager {

	private final CellEditorGlobalActionHandler globalActionHandler = new CellEditorGlobalActionHandler();

	public TextDirectEditManager(GraphicalEditPart source, Class<? extends CellEditor> cellEditorType,
			final DirectEditFigure figure) {
		super(source, cellEditorType, new CellEditorLocator() {
			@Override
			public void relocate(CellEditor celleditor) {
				Rectangle rect = figure.getCellEditorRectangle().getCopy();
				figure.translateToAbsolute(rect);
				celleditor.getControl().setBounds(rect.x, rect.y, rect.width, rect.height);
			}
		});
	}

	@Override
	protected void initCellEditor() {
		globalActionHandler.clearGlobalActions();
	}

	@Override
	protected void bringDown() {
		globalActionHandler.restoreGlobalActions();
		super.bringDown();
	}
}
