package de.vw.exam.client.common.ui.celleditor;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A cell editor for a text of several lines: Enter breaks the line, Ctrl+Enter or leaving the editor applies the
 * text, Escape cancels.
 */
public class MultiLineCellEditor extends TextCellEditor {

	public MultiLineCellEditor(Composite parent) {
		super(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
	}

	/**
	 * Applies the text when the editor loses the focus: no viewer does it for a direct edit.
	 */
	@Override
	protected boolean dependsOnExternalFocusListener() {
		return false;
	}
}
