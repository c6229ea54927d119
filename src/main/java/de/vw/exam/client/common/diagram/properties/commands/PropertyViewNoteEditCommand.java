package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.gef.EditPart;

/**
 * Command for editing the text of a note
 * 
 */
public class PropertyViewNoteEditCommand extends PropertyViewEditCommand {
  private final AbstractCommentTO note;
  private String newText;
  private String oldText;

  /**
   * Create an edit command for the text of a note. The old text is determined at execution, the
   * new text is assigned by the {@link #setNewText(String)} method
   * 
   * @param editPart
   * @param note
   */
  public PropertyViewNoteEditCommand(EditPart editPart, AbstractCommentTO note) {
    super(editPart, "Note Text");
    this.note = note;
  }

  /**
   * save old values and calls redo
   */
  public void execute() {
    // The old text is read at execute time, not construction, so undo restores the text present
    // when the command ran.
    oldText = note.getText();
    redo();
  }

  /**
   * set the new text of the note
   */
  public void redo() {
    // Writes null if setNewText was never called.
    note.setText(newText);
  }

  /**
   * restore the old text of the note
   */
  public void undo() {
    note.setText(oldText);
  }

  /**
   * is used from external objects to set new values
   * 
   * @param newText
   */
  public void setNewText(String newText) {
    this.newText = newText;
  }

}
