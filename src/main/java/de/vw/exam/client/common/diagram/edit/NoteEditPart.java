/*
 * Shows an AbstractCommentTO as a NoteFigure with a NoteFigureBorder and lets its text be edited
 * in place. The edit part installs NoteDirectEditPolicy for direct edits and creates a multiline
 * direct edit manager that starts from the model's text. Every model notification redraws the
 * figure and refreshes the links at both ends.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.NoteFigure;
import de.vw.exam.client.common.diagram.figures.NoteFigureBorder;
import de.vw.exam.client.common.diagram.policies.NoteDirectEditPolicy;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.DirectEditManager;

/**
 * Edit part of a note (a comment of the diagram): a {@link NoteFigure} showing the note's text, editable in place.
 */
public abstract class NoteEditPart extends AbstractNodeEditPart {

	public NoteEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	@Override
	protected IFigure createFigure() {
		NoteFigure figure = new NoteFigure();
		figure.setBorder(new NoteFigureBorder());
		return figure;
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Installed after the base policies, so it replaces any policy the base class put in the
		// direct edit role.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new NoteDirectEditPolicy(this));
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		((NoteFigure) getFigure()).setText(((AbstractCommentTO) getModel()).getText(), null);
	}

	/** The note's text, bounds or links have changed. */
	@Override
	protected void doHandleNotification(int evType, Object obj, Notification msg) {
		// The event type and notification are not checked, so any change redraws the text and both
		// link lists.
		refreshVisuals();
		refreshSourceConnections();
		refreshTargetConnections();
	}

	@Override
	protected DirectEditManager createDirectEditManager() {
		return new MultilineTextDirectEditManager(this, (NoteFigure) getFigure()) {
			@Override
			protected String getText() {
				// The editor opens with the model's current text, not with what the figure shows.
				return ((AbstractCommentTO) getModel()).getText();
			}
		};
	}

	@Override
	protected void performDirectEdit(Request req) {
		// Any direct edit request opens the editor; its type and location are not checked.
		showDirectManager();
	}
}
