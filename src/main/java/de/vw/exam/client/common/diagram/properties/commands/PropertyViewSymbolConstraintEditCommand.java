package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * A Command to change the size and position of a symbol.
 * 
 */
public class PropertyViewSymbolConstraintEditCommand extends PropertyViewEditCommand {

  private final AbstractNodeTO symbol;
  private Rectangle newConstraint;
  private Rectangle oldConstraint;

  /**
   * Create a command, to change the size and position of a symbol.
   * 
   * @param editPart - determine the command stack by going: editPart.getViewer().getEditDomain()
   *          .getCommandStack()
   * @param symbol - symbol to be changed
   */
  public PropertyViewSymbolConstraintEditCommand(EditPart editPart, AbstractNodeTO symbol) {
    super(editPart, "Symbol Size and Position");
    this.symbol = symbol;
  }
  
  /**
   * Saves the current bounds of the symbol and then sets the new constraint
   */
  public void execute() {
    // setConstraint must be called before execute; the old bounds are captured here so undo can
    // restore them.
    oldConstraint = DiagramTools.getBounds(symbol);
    DiagramTools.setBounds(symbol, newConstraint);
    log(newConstraint);
  }

  public void undo() {
    DiagramTools.setBounds(symbol, oldConstraint);
    log(oldConstraint);
  }

  public void redo() {
    DiagramTools.setBounds(symbol, newConstraint);
    log(newConstraint);
  }

  /**
   * used from outside for setting new values
   * 
   * @param newConstraint
   */
  public void setConstraint(Rectangle newConstraint) {
    this.newConstraint = newConstraint;
  }

  /**
   * if debug mode is on this method produces a trace message indicating a change to the constraint
   * 
   * @param rect
   */
  private void log(Rectangle rect) {
    // The message is only built when debug tracing is on; for x=10, y=20, width=100, height=50 it
    // reads "Resize: 10, 20, 100, 50".
    if (Log.tracer(this).isDebug()) {
      Log.logger(this).debug(
          "Resize: " + rect.x + ", " + rect.y + ", " + rect.width + ", " + rect.height);
    }
  }

}
