/*
 * Creates GEF edit parts for diagram models by first asking the subclass through
 * createEditPartFor, then falling back to shared parts. Comment models become a NoteEditPart and
 * note links an AnchorEditPart, both taking their node edit policy from createNodeEditPolicy.
 * Anything still unresolved goes to handlePartNotCreateable, which throws by default; finally the
 * model is attached to the part if it has none yet.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.utilities.util.util.DebugTools;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public abstract class BaseEditPartFactory implements EditPartFactory {
	private final AbstractDiagramEditor<?> dgmEditor;
	
	public BaseEditPartFactory(AbstractDiagramEditor<?> dgmEditor) {
		this.dgmEditor = dgmEditor;
	}
	
	@Override
	public EditPart createEditPart(EditPart context, Object model) {
		EditPart editPart = this.createEditPartFor(context, model);
		if (editPart == null) {
				if (model instanceof RDCommentTO || model instanceof ADCommentNodeTO) {
					editPart = new NoteEditPart(dgmEditor) {
						@Override
						protected NodeEditPolicy getNodeEditPolicy() {
							return BaseEditPartFactory.this.createNodeEditPolicy();
						}
					};
				} else if (DiagramTools.isNoteLink((IDiagramItemTO) model)) {
					editPart = new AnchorEditPart(dgmEditor) {
						@Override
						protected NodeEditPolicy getNodeEditPolicy() {
							return BaseEditPartFactory.this.createNodeEditPolicy();
						}
					};
				}
		}
		
		// A subclass can override handlePartNotCreateable to return a part instead of throwing;
		// the result must not be null, because getModel() is called on it next.
		if (editPart == null) {
			editPart = handlePartNotCreateable(context, model);
		}
		
		if (editPart.getModel() == null) {
			editPart.setModel(model);
		}
		return editPart;
	}
	
	protected abstract NodeEditPolicy createNodeEditPolicy();

	/**
	 * Muss von Unterklassen implementiert werden.
	 */
	protected abstract EditPart createEditPartFor(EditPart context, Object model);
	
	protected EditPart handlePartNotCreateable(EditPart context, Object model) {
		throw new AssertionFailedException(
				"Cannot create EditPart for " + DebugTools.values(
						"model", model,
						"context", context));
	}
	
	protected AbstractDiagramEditor<?> getDiagramEditor() {
		return dgmEditor;
	}
	
	/**
	 * Returns the fully qualified name of the concrete factory class.
	 */
	public String getEditPartId() {
		String prefix = this.getClass().getName();
		
		return prefix;
	}
}
