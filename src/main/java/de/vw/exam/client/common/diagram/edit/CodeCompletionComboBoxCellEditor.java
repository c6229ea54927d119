package de.vw.exam.client.common.diagram.edit;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor of the code completion: an editable {@link Combo} (JFace's ComboBoxCellEditor has a CCombo) with the
 * completion proposals. Enter or leaving it applies the text, Escape cancels and returns to the typed-id editor
 * it was opened from.
 */
public class CodeCompletionComboBoxCellEditor extends ComboBoxCellEditor {

	protected Combo combo;

	private final TypedIdStyledTextDirectEditManager<?> owner;

	public CodeCompletionComboBoxCellEditor(Composite parent, String[] items, int style,
			TypedIdStyledTextDirectEditManager<?> owner) {
		super(parent, items, style);
		this.owner = owner;
	}

	@Override
	protected Control createControl(Composite parent) {
		// This combo takes the place of the superclass's CCombo, so every value and focus method
		// works on it.
		combo = new Combo(parent, getStyle());
		combo.setFont(parent.getFont());
		combo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				fireApplyEditorValue();
			}
		});
		combo.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent event) {
				if (event.character == SWT.ESC) {
					fireCancelEditor();
					// The typed-id editor this one was opened from is shown again after the
					// cancel.
					owner.show();
				}
			}
		});
		combo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent event) {
				// the open list of the combo takes the focus too
				if (!combo.getListVisible()) {
					fireApplyEditorValue();
				}
			}
		});
		return combo;
	}

	@Override
	public void setItems(String[] items) {
		// The superclass only keeps the item list, because its own CCombo is never created; the
		// visible combo is filled here.
		super.setItems(items);
		combo.setItems(items);
	}

	@Override
	protected Object doGetValue() {
		// The value is -1 when the typed text matches no item.
		return combo.getSelectionIndex();
	}

	@Override
	protected void doSetValue(Object value) {
		// The value must be a non-null Integer index.
		combo.select((Integer) value);
	}

	@Override
	protected void doSetFocus() {
		combo.setFocus();
	}
}
