package de.vw.exam.client.common.ui.celleditor;

import de.vw.exam.client.common.ui.id.text.TypedIdStyledText;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A cell editor over a {@link TypedIdStyledText}; its value is an {@link ExpandedReferencingStringTO}. Enter (with
 * Ctrl, if the text has several lines) or leaving the text applies the value, Escape cancels.
 */
public class TypedIdStyledTextCellEditor extends CellEditor {

	protected TypedIdStyledText text;

	public TypedIdStyledTextCellEditor(Composite parent) {
		super(parent);
	}

	public TypedIdStyledTextCellEditor(Composite parent, int style) {
		super(parent, style);
	}

	@Override
	protected Control createControl(Composite parent) {
		text = new TypedIdStyledText(parent, getStyle());
		text.addVerifyListener(e -> toDoBeforeModifiy(e));
		text.addModifyListener(e -> toDoAfterModify(e));
		text.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				handleKeyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (e.character != '\r' || (getStyle() & SWT.MULTI) == 0 || (e.stateMask & SWT.CTRL) != 0) {
					keyReleaseOccured(e);
				}
			}
		});
		text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				TypedIdStyledTextCellEditor.this.focusLost();
			}
		});
		return text;
	}

	/**
	 * Called when a change of the text is verified, before it is made.
	 */
	protected void toDoBeforeModifiy(VerifyEvent e) {
	}

	/**
	 * Called after the text has changed.
	 */
	protected void toDoAfterModify(ModifyEvent e) {
	}

	/**
	 * Called when a key is pressed in the text.
	 */
	protected void handleKeyPressed(KeyEvent e) {
	}

	public TypedIdStyledText getTypedIdStyledText() {
		return text;
	}

	@Override
	protected Object doGetValue() {
		ExpandedReferencingStringTO value = TypesMeta.FACTORY.createExpandedReferencingStringTO();
		value.setDisplayText(text.getUiText());
		value.getFragments().addAll(text.toExamExpressionTO().getFragments());
		return value;
	}

	@Override
	protected void doSetFocus() {
		text.setFocus();
	}

	@Override
	protected void doSetValue(Object value) {
		text.setText("");
		if (value != null) {
			text.handlePasteOrDrop((ExpandedReferencingStringTO) value);
		}
	}
}
