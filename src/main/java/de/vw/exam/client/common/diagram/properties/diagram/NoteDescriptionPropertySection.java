/*
 * Edits the text of a selected note symbol. createControls builds a form with a wrapping,
 * scrolling multi-line text field. synchModelToWidgets copies the note's text into that field.
 * synchWidgetsToModel compares the field with the note and, only when they differ, runs a
 * PropertyViewNoteEditCommand through the edit part. getSymbol narrows the stored node to
 * AbstractCommentTO, so the section works only when a comment model is the input.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.properties.commands.PropertyViewNoteEditCommand;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class NoteDescriptionPropertySection extends AbstractEditorSymbolPropertySection {

	   private Form form;
	   private Section sectionText;
	   private Text text;

	@Override
	public AbstractCommentTO getSymbol() {
		// A selected node that is not an AbstractCommentTO throws ClassCastException here.
		return (AbstractCommentTO) eObject;
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPage) {
		super.createControls(parent, tabbedPage);
		// The parent gets a grid layout so that the form's fill-both layout data takes effect.
		parent.setLayout(new GridLayout());
	      TabbedPropertySheetWidgetFactory factory = tabbedPage
	         .getWidgetFactory();

	      this.form = factory.createForm(parent);
		   form.setText("Note Text");
		   form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		   GridLayout tLayout = new GridLayout();
		   form.getBody().setLayout(tLayout);
		   addHelpActionToToolBarManager(form, getClass());
		   form.updateToolBar();

	      sectionText = factory.createSection(form.getBody(),
	         Section.TITLE_BAR | Section.EXPANDED);
	      sectionText.setText("Text");
	      GridData twd = new GridData(SWT.FILL, SWT.FILL, true, true);
	      sectionText.setLayoutData(twd);
	      Composite clientArea = factory.createComposite(sectionText);
	      clientArea.setLayout(new GridLayout());
	      sectionText.setClient(clientArea);
	      text = factory
	         .createText(clientArea, null, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
	      GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
	      // The hints give the field a starting size of 100 by 100 pixels before fill-both
	      // stretches it.
	      gd.heightHint = 100;
	      gd.widthHint = 100;
	      text.setLayoutData(gd);
	      addWidget(text);
	      factory.paintBordersFor(clientArea);
	}

	protected void enableDisableControls(boolean readOnly) {
		// A read-only editor makes the text non-editable but leaves it visible and selectable.
		text.setEditable(!readOnly);
	}

	protected void synchModelToWidgets() {
		AbstractCommentTO note = getSymbol();
		// The note is used without a null check, so a note must have been set as input before this
		// runs.
		text.setText(notNull(note.getText()));
	}

	protected void synchNullToWidgets() {
		   text.setText("");

	}

	public boolean synchWidgetsToModel(Widget trigger) {
		AbstractCommentTO note = getSymbol();
		String oldText = note.getText();
		String newText = text.getText();
	    // When the text is unchanged, no command is created and the method returns false, so
	    // leaving the field without typing changes nothing in the model.
	    if (isEquals(newText, oldText)) {
	           return false;
	        }
		// The command gets the edit part and the note, and the new text is set on it before
		// editPartExecute runs it.
		PropertyViewNoteEditCommand command = new PropertyViewNoteEditCommand(getEditPart(), note);
		command.setNewText(newText);
		command.editPartExecute();
		return true;
	}

}
