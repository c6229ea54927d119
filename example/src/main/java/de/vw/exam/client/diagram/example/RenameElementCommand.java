/*
 * Undoable rename of one model element. execute remembers the current name object and sets the new
 * one; undo puts the remembered object back.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.commands.TransactionalCommand;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

/**
 * Gives a symbol's element the name edited in place.
 */
public class RenameElementCommand extends TransactionalCommand {

	private final ModelElementTO element;

	private final ExpandedReferencingStringTO newName;

	/**
	 * Set only in execute, so undo before execute would set the name to null.
	 */
	private ExpandedReferencingStringTO oldName;

	public RenameElementCommand(ModelElementTO element, ExpandedReferencingStringTO newName) {
		super("Edit Symbol");
		this.element = element;
		this.newName = newName;
	}

	@Override
	public void execute() {
		// Captured when execute runs, so undo restores the name the element had just before this
		// command.
		this.oldName = this.element.getName();
		this.element.setName(this.newName);
	}

	@Override
	public void undo() {
		this.element.setName(this.oldName);
	}
}
