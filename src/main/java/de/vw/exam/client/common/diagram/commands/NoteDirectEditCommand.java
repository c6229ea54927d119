/*
 * Undoable edit of a note's text; setText must be called before execute, which saves the current
 * text for undo.
 */
package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.gef.commands.Command;

/**
 * Command for editing the text of a note.
 */
public class NoteDirectEditCommand extends Command {

    private final AbstractCommentTO note;
    
    private String oldText;
    
    private String newText;
    
    public NoteDirectEditCommand(AbstractCommentTO note){
        super("Edit Note");
        this.note = note;
    }

    public void execute() {
        // The old text is saved at execute time, not at construction, so edits made in between are
        // kept on undo.
        oldText = note.getText();
        notifyChanged(newText);
    }
    
    public void setText(String text){
        newText = text;
    }
    
    public void undo() {
        notifyChanged(oldText);
    }
    
    public void redo() {
        notifyChanged(newText);
    }
    
    private void notifyChanged(String text){
        note.setText(text);
    }
}
