package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.client.common.diagram.commands.TransactionalCommand;

import org.eclipse.gef.EditPart;

/**
 * The abstract superclass for commands to edit properties of an item
 * 
 */
public abstract class PropertyViewEditCommand extends TransactionalCommand {

  private final EditPart editPart;

  /**
   * create a new Command, to change the content of an item
   * 
   * @param editPart is used to find the Command stack to execute the command see
   *          {@link #editPartExecute()}
   * @param label is a text to display the purpose of the command
   */
  public PropertyViewEditCommand(EditPart editPart, String label) {
    this.editPart = editPart;
    setLabel(label);
  }

  /**
   * Make the GEF execute the command using the CommandStack that is obtained by resolving the
   * chain: editPart.getViewer().getEditDomain().getCommandStack()
   * 
   */
  public void editPartExecute() {
    // If any link of the chain is missing the command is silently dropped: it is neither executed
    // nor placed on a stack.
    if (editPart == null) {
      return;
    }
    if (editPart.getViewer() == null) {
      return;
    }
    if (editPart.getViewer().getEditDomain() == null) {
      return;
    }
    if (editPart.getViewer().getEditDomain().getCommandStack() == null) {
      return;
    }
    editPart.getViewer().getEditDomain().getCommandStack().execute(this);
  }

}
