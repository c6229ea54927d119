/*
 * An undoable command that changes the display flags of a relation-diagram symbol. Callers set the
 * new values through the setters, then the command stack runs execute, which records the current
 * values and applies the new ones via redo. Full name and stereotypes are read and written on the
 * symbol directly. Attributes, operations and signatures go through protected hooks that here
 * return null and do nothing, so this class skips those three flags. A subclass includes them by
 * overriding the getter and setter pairs. A flag is written only when its current value differs
 * from the target.
 */
package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.gef.EditPart;

/**
 * A Command to change the display properties of a symbol.
 * 
 */
public class PropertyViewSymbolEditCommand<T extends RDRefNodeTO> extends PropertyViewEditCommand {

  /**
   * Protected so that subclass hooks can reach the typed symbol.
   */
  protected T symbol;

  /**
   * These stay null until the matching setter is called; redo writes whatever value is held.
   */
  private BooleanOrNull newShowFullName;
  private BooleanOrNull newShowStereotypes;
  private BooleanOrNull newShowAttributes;
  private BooleanOrNull newShowOperations;
  private BooleanOrNull newShowMemberSignatures;

  /**
   * Captured in execute and written back by undo.
   */
  private BooleanOrNull oldShowFullName;
  private BooleanOrNull oldShowStereotypes;
  private BooleanOrNull oldShowAttributes;
  private BooleanOrNull oldShowOperations;
  private BooleanOrNull oldShowMemberSignatures;


  /**
   * Creates a new Command.
   * 
   * @param editPart used to find the command stack.
   * @param symbol the symbol to be edited by this command.
   */
  public PropertyViewSymbolEditCommand(EditPart editPart, T symbol) {
    // The symbol must have a reference with a type when the command is built, because the label is
    // derived from that type.
    super(editPart, EnumPresentation.getLabel(symbol.getRef().getType()) + " Symbol Properties");
    this.symbol = symbol;
  }


  /**
   * Saves the current values of the symbol and then calls {@link #redo()}.
   */
  public void execute() {
    // The values must be read before redo, or the new values would be recorded as the old ones.
    oldShowFullName = symbol.getShowFullName();
    oldShowStereotypes = symbol.getShowStereotypes();
    oldShowAttributes = getSymbolShowAttributes();
    oldShowOperations = getSymbolShowOperations();
    oldShowMemberSignatures = getSymbolShowSignatures();

    redo();

  }


  /**
   * Returning null marks the flag as unsupported: redo and undo then skip it and never call the
   * matching setter.
   */
  protected BooleanOrNull getSymbolShowAttributes() {
    return null;
  }


  protected void setSymbolShowAttributes(BooleanOrNull newShowAttributes) {}


  protected BooleanOrNull getSymbolShowOperations() {
    return null;
  }


  /**
   * An override must use this exact spelling to be called from redo and undo.
   */
  protected void setSymbolShowOperationes(BooleanOrNull newShowOperations) {}


  protected BooleanOrNull getSymbolShowSignatures() {
    return null;
  }


  protected void setSymbolShowSignatures(BooleanOrNull newShowSignatures) {}


  /**
   * Each supported flag is compared with its new value and set only if it differs. For example, if
   * the symbol's full name flag already equals newShowFullName, setShowFullName is not called.
   * Full name and stereotypes have no null guard, unlike the hook-based flags.
   */
  public void redo() {
    if (getSymbolShowAttributes() != null) {
      if (!getSymbolShowAttributes().equals(newShowAttributes)) {
        setSymbolShowAttributes(newShowAttributes);
      }
    }
    if (!symbol.getShowFullName().equals(newShowFullName)) {
      symbol.setShowFullName(newShowFullName);
    }
    if (!symbol.getShowStereotypes().equals(newShowStereotypes)) {
      symbol.setShowStereotypes(newShowStereotypes);
    }
    if (getSymbolShowOperations() != null) {
      if (!getSymbolShowOperations().equals(newShowOperations)) {
        setSymbolShowOperationes(newShowOperations);
      }
    }
    if (getSymbolShowSignatures() != null) {
      if (!getSymbolShowSignatures().equals(newShowMemberSignatures)) {
        setSymbolShowSignatures(newShowMemberSignatures);
      }
    }
  }


  /**
   * Mirrors redo with the values saved by execute, in the same order.
   */
  public void undo() {
    if (getSymbolShowAttributes() != null) {
      if (!getSymbolShowAttributes().equals(oldShowAttributes)) {
        setSymbolShowAttributes(oldShowAttributes);
      }
    }
    if (!symbol.getShowFullName().equals(oldShowFullName)) {
      symbol.setShowFullName(oldShowFullName);
    }
    if (!symbol.getShowStereotypes().equals(oldShowStereotypes)) {
      symbol.setShowStereotypes(oldShowStereotypes);
    }
    if (getSymbolShowOperations() != null) {
      if (!getSymbolShowOperations().equals(oldShowOperations)) {
        setSymbolShowOperationes(oldShowOperations);
      }

    }
    if (getSymbolShowSignatures() != null) {
      if (!getSymbolShowSignatures().equals(oldShowMemberSignatures)) {
        setSymbolShowSignatures(oldShowMemberSignatures);
      }
    }
  }


  /**
   * The setters only record values; nothing changes on the symbol until execute or redo runs.
   */
  public void setShowFullName(BooleanOrNull showFullName) {
    newShowFullName = showFullName;
  }


  public void setShowStereotypes(BooleanOrNull showStereotypes) {
    newShowStereotypes = showStereotypes;
  }


  public void setShowAttributes(BooleanOrNull showAttributes) {
    newShowAttributes = showAttributes;
  }


  public void setShowOperations(BooleanOrNull showOperations) {
    newShowOperations = showOperations;
  }


  public void setShowSignatures(BooleanOrNull showSignatures) {
    newShowMemberSignatures = showSignatures;
  }


}
