/*
 * Binds a tabbed property sheet section to the GEF edit part selected in a diagram editor.
 * setInput stores the selection's first element as the edit part and then calls the subclass hook
 * with the same selection. Read-only state comes from the editor reached through the viewer's edit
 * domain. When no element is set, createPropertiesTO takes its object from loadProperties, which
 * here returns a new empty transfer object, as saveProperties does.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.editor.TransactionalEditDomain;
import de.vw.exam.client.common.properties.pages.AbstractElementPropertySection;
import de.vw.exam.client.rpc.api.Properties;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.properties.PropertiesMeta;
import de.vw.exam.shared.ws1.properties.PropertiesTO;

import java.rmi.RemoteException;

import org.eclipse.core.runtime.Assert;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractEditorBasePropertySection extends
		   AbstractElementPropertySection<PropertiesTO> {

	   private EditPart editPart;

	   public EditPart getEditPart() {
	      return editPart;
	   }

	   @Override
	   public void setInput(IWorkbenchPart part, ISelection selection) {
			super.setInput(part, selection);
	      // The selection is cast without a type check, so any selection that is not an
	      // IStructuredSelection throws ClassCastException here.
	      Object input = ((IStructuredSelection) selection).getFirstElement();
	      // Eclipse's Assert throws when the element is not an EditPart, so in that case the field
	      // is left unchanged and the subclass hook does not run.
	      Assert.isTrue(input instanceof EditPart);
	      if (input instanceof EditPart) {
	         editPart = (EditPart) input;
	      }
	      // The subclass hook runs only after editPart is stored, so it can rely on getEditPart().
	      setInput(selection);
	   }

	   abstract protected void setInput(ISelection selection);

	public TransactionalEditDomain getEditDomain() {
 	   // Returns null when the edit part is not in a viewer; otherwise the cast requires the
 	   // viewer's domain to be a TransactionalEditDomain.
 	   if (getEditPart().getViewer() != null)
	           return (TransactionalEditDomain) getEditPart().getViewer().getEditDomain();
	       else
	           return null;
		}

	   public boolean isEditorReadOnly() {
				TransactionalEditDomain ed = getEditDomain();
	            // Only an AbstractDiagramEditor can make the section read-only; with no domain or
	            // another editor type the result is false, meaning writable.
	            if (ed != null && (ed.getEditorPart() instanceof AbstractDiagramEditor)) {
	            	AbstractDiagramEditor editor = (AbstractDiagramEditor) ed.getEditorPart();
	            	boolean writable = editor.isWritable();
	            	return writable ? false : true;
				}
				else {
				   return false;
				}
			}

	protected boolean isReadOnly() {
    	  return isEditorReadOnly();
      }

	protected boolean isCorrectObjectToSave() {
	   return true;
	}

	@Override
	protected PropertiesTO createPropertiesTO() {
		// With no element, loadProperties(null) supplies the transfer object, and any exception it
		// throws turns into a null result.
		if (getElement() == null) {
			try {
				return this.loadProperties(null);
			}
			catch (Exception e) {
				return null;
			}
		}
		else {
		   return super.createPropertiesTO();
		}
	}

	/**
	 * The base ignores props and returns an empty transfer object; subclasses may override it to
	 * load real data.
	 */
	protected PropertiesTO loadProperties(Properties props)
			throws ExamException, RemoteException {
		return PropertiesMeta.FACTORY.createPropertiesTO();
	}

	protected PropertiesTO saveProperties(Properties props)
			throws ExamException, RemoteException {
		return PropertiesMeta.FACTORY.createPropertiesTO();
	}

	public boolean isLocalDataShown() {
	   return true;
	}


	}
