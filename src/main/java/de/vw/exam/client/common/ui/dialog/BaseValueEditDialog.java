package de.vw.exam.client.common.ui.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog that edits a value; after it is closed with OK it returns the text that shows the new value.
 *
 * @param <V> type of the edited value
 */
public abstract class BaseValueEditDialog<V> extends Dialog {

	/** The value being edited. */
	protected V value;

	protected BaseValueEditDialog(Shell parentShell, V value) {
		super(parentShell);
		this.value = value;
	}

	/**
	 * @return the text of the edited value, if the dialog was closed with OK; null otherwise
	 */
	public String returnObjectAfterClose() {
		return getReturnCode() == OK ? getDisplayText() : null;
	}

	/**
	 * @return the text that shows the edited value
	 */
	protected abstract String getDisplayText();
}
