/*
 * Base for sections that show a single node symbol of a diagram. The hook setInput takes the node
 * model from the selected AbstractNodeEditPart, stores it in eObject and makes it the target.
 * getElement then yields the model element that an RDRefNodeTO refers to, and null for any other
 * kind of node. The section stays read-only until a node has been stored.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.edit.AbstractNodeEditPart;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;

public abstract class AbstractEditorSymbolPropertySection extends AbstractEditorBasePropertySection {

	   protected EObject eObject;

	   @Override
	public ModelElementTO getElement() {
		 AbstractNodeTO symbol = this.getSymbol();
	     // Example: a selected RDRefNodeTO yields its getRef() element, while a note or another
	     // non-reference node yields null.
	     if (symbol instanceof RDRefNodeTO) {
			return ((RDRefNodeTO) symbol).getRef();
	     }
	     else {
	    	return null;
	     }
	}


	public AbstractNodeTO getSymbol() {
			return (AbstractNodeTO) eObject;
		 }

		@Override
	protected void setInput(ISelection selection) {
		   // getEditPart casts to AbstractNodeEditPart, so selecting any other edit part throws
		   // ClassCastException here.
		   eObject = getSymbolFromEditPartModel();
		   setTarget(eObject);
	}

	@Override
	public AbstractNodeEditPart getEditPart() {
		return (AbstractNodeEditPart) super.getEditPart();
	}


	   protected AbstractNodeTO getSymbolFromEditPartModel() {
		      return getEditPart().getCastedModel();
		   }


		   public Object createDefaultLayoutData() {
			      return new GridData(SWT.FILL, SWT.CENTER, false, false);
		   }

		   @Override
		   public boolean isEditorReadOnly() {
		      // Before any input has been set, the section is always read-only; after that it
		      // follows the editor's writable state.
		      if (eObject == null) {
		         return true;
		      }
		      boolean parentReadOnly = super.isEditorReadOnly();
		      if (parentReadOnly) {
		         return true;
		      } else {
		         return false;
		      }
		   }

}
