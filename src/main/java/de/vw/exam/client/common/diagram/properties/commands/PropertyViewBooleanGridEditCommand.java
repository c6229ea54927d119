package de.vw.exam.client.common.diagram.properties.commands;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

/**
 * a Command to change several BooleanOrNull attributes of a diagram object
 * 
 * The command is executed on the command stack via {@link PropertyViewEditCommand#editPartExecute()}.
 * 
 */
public class PropertyViewBooleanGridEditCommand extends PropertyViewEditCommand {
  /**
   * Both arrays have one slot per feature; index i always refers to transferObjectFeatures[i].
   */
  private final BooleanOrNull[] newValues;
  private final BooleanOrNull[] oldValues;
  private final EObject dgm;
  private final EAttribute[] transferObjectFeatures;

  /**
   * create the command
   * 
   * @param editPart used to find the command stack
   * @param label the label of the command
   * @param dgm the object whose attributes are changed
   * @param transferObjectFeatures the attributes to change; new values are set by position
   */
  public PropertyViewBooleanGridEditCommand(EditPart editPart, String label, EObject dgm,
      EAttribute[] transferObjectFeatures) {
    super(editPart,label);
    this.dgm = dgm;
    this.transferObjectFeatures = transferObjectFeatures;
    // The array length is fixed at construction; setNewValue positions must be 0 to length minus
    // 1.
    int size = transferObjectFeatures.length;
    newValues = new BooleanOrNull[size];
    oldValues = new BooleanOrNull[size];
  }

  /**
   * execution calls get to obtain the current field values then calls {@link #redo()}
   */
  public void execute() {
    int size = transferObjectFeatures.length;
    for (int i = 0; i < size; i++) {
      // Current values are captured on every execute before redo overwrites them, so undo restores
      // them; each feature must hold a BooleanOrNull or the cast fails.
      oldValues[i] = (BooleanOrNull) dgm.eGet(transferObjectFeatures[i]);
    }
    redo();
  }

  /**
   * assigns the new values to the attributes
   */
  public void redo() {
    int size = transferObjectFeatures.length;
    for (int i = 0; i < size; i++) {
      // Positions never given a value through setNewValue are written as null.
      dgm.eSet(transferObjectFeatures[i], newValues[i]);
    }
  }

  /**
   * counterpart to {@link #redo()}
   */
  public void undo() {
    int size = transferObjectFeatures.length;
    for (int i = 0; i < size; i++) {
      dgm.eSet(transferObjectFeatures[i], oldValues[i]);
    }
  }

  /**
   * is used from external objects to set new values
   * 
   * @param position
   * @param newValue
   */
  public void setNewValue(int position, BooleanOrNull newValue) {
    newValues[position] = newValue;
  }

}
