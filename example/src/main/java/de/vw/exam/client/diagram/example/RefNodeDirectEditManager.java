/*
 * In-place editor for a reference symbol's element name. The initial text is the element's current
 * name. The [...] dialog edits the cell editor's plain UI text as a String. Ctrl+Space opens
 * ElementCompletionManager for the word before the caret, and that manager is created once and
 * then reused.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.edit.TypedIdStyledTextDirectEditManager;
import de.vw.exam.client.common.ui.celleditor.TypedIdStyledTextCellEditor;
import de.vw.exam.client.common.ui.dialog.BaseValueEditDialog;
import de.vw.exam.client.common.ui.id.text.TypedIdStyledText;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a symbol's element name in place: [...] opens a dialog for the plain text, Ctrl+Space completes the word
 * before the caret with a reference to an element of the diagram.
 */
public class RefNodeDirectEditManager extends TypedIdStyledTextDirectEditManager<String> {

	/**
	 * The edit part whose element's name is edited; it also provides the dialog's shell and,
	 * through its diagram, the completion proposals.
	 */
	private final RefNodeEditPart part;

	/**
	 * Null until the first Ctrl+Space.
	 */
	private ElementCompletionManager completion;

	public RefNodeDirectEditManager(RefNodeEditPart part) {
		super(part, SWT.SINGLE, true);
		this.part = part;
	}

	@Override
	protected ExpandedReferencingStringTO getInitText() {
		// Returns the live name object, not a copy; RenameElementCommand later swaps in the edited
		// value and keeps this object for undo.
		return this.part.getRefElementTO().getName();
	}

	@Override
	protected void toDoAfterModified(ModifyEvent event) {
	}

	@Override
	protected BaseValueEditDialog<String> createArgumentValueEditDialog(ModelElementTO entity) {
		// The dialog starts from the cell editor's current plain text, so what has been typed so
		// far is kept.
		return new BaseValueEditDialog<String>(this.part.getViewer().getControl().getShell(),
				getCellEditor().getTypedIdStyledText().getUiText()) {

			private Text text;

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite area = (Composite) super.createDialogArea(parent);
				this.text = new Text(area, SWT.BORDER);
				this.text.setText(this.value);
				this.text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
				return area;
			}

			@Override
			protected void okPressed() {
				// The text is copied before super.okPressed; on cancel the value stays as it was
				// passed in.
				this.value = this.text.getText();
				super.okPressed();
			}

			@Override
			protected String getDisplayText() {
				return this.value;
			}
		};
	}

	@Override
	protected CellEditor createCellEditorOn(Composite composite) {
		CellEditor editor = super.createCellEditorOn(composite);
		final TypedIdStyledText text = ((TypedIdStyledTextCellEditor) editor).getTypedIdStyledText();
		text.addVerifyKeyListener(event -> {
			// Only Ctrl+Space is handled, and doit = false stops the space from being typed.
			if (event.character == ' ' && (event.stateMask & SWT.CTRL) != 0) {
				event.doit = false;
				int caret = text.getCaretOffset();
				String before = text.getText().substring(0, caret);
				// The word is the text after the last space before the caret. For example, "Smoke
				// Lo" with the caret at 8 has its last space at 5, so the word is "Lo". With no
				// space, lastIndexOf returns -1 and the whole prefix is the word.
				String word = before.substring(before.lastIndexOf(' ') + 1);
				if (this.completion == null) {
					this.completion = new ElementCompletionManager(this.part, this);
				}
				this.completion.setStartUIString(word);
				// The selection spans the word so that the chosen proposal replaces it: caret 8
				// minus word length 2 gives the range 6 to 8.
				this.completion.setSelection(new Point(caret - word.length(), caret));
				this.completion.show();
			}
		});
		return editor;
	}
}
