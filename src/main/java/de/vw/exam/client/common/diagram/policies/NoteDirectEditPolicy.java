/*
 * Direct-edit policy for note parts. While the user types, the host's multiline figure shows the
 * cell editor's current text. On commit, the text goes into a NoteDirectEditCommand on the note's
 * comment model.
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.client.common.diagram.commands.NoteDirectEditCommand;
import de.vw.exam.client.common.diagram.edit.NoteEditPart;
import de.vw.exam.client.common.diagram.figures.MultilineTextFigure;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

public class NoteDirectEditPolicy extends DirectEditPolicy {
	private final NoteEditPart part;

	public NoteDirectEditPolicy(NoteEditPart part) {
		this.part = part;
	}

	@Override
	protected Command getDirectEditCommand(DirectEditRequest request) {
		NoteDirectEditCommand command = new NoteDirectEditCommand((AbstractCommentTO)part.getModel());
		// The cell editor value is cast to String, so the editor must deliver text.
		command.setText((String)request.getCellEditor().getValue());
		return command;
	}

	@Override
	protected void showCurrentEditValue(DirectEditRequest request) {
		// The host figure must be a MultilineTextFigure, or the cast fails.
		MultilineTextFigure figure = (MultilineTextFigure) getHostFigure();
		String value = (String) request.getCellEditor().getValue();
		figure.setText(value, null);
	}
}
