/*
 * Direct edit manager for multiline text figures that fills a MultiLineCellEditor with the
 * subclass's getText() before the superclass initialization runs.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.figures.MultilineTextFigure;
import de.vw.exam.client.common.ui.celleditor.MultiLineCellEditor;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public abstract class MultilineTextDirectEditManager extends TextDirectEditManager {

	public MultilineTextDirectEditManager(GraphicalEditPart source, MultilineTextFigure figure) {
		super(source, MultiLineCellEditor.class, figure);
	}

	@Override
	protected void initCellEditor() {
		String s = getText();
		// A null text becomes an empty string before it is given to the cell editor.
		if (s == null) {
			s = "";
		}
		getCellEditor().setValue(s);
		Text text = (Text) getCellEditor().getControl();
		
		text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
			}
		});
		super.initCellEditor();
	}

	protected abstract String getText();

}
