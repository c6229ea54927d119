/*
 * XY layout policy for the diagram root that builds move, resize and create commands for node
 * symbols. Child policies allow resizing only when the host part says the symbol is resizable.
 * Bound changes become a ChangeBoundsCommand, flagged move-only for plain moves. Creation uses a
 * subclass-supplied CreateCommand filled with the drop location, the diagram model, the symbol
 * type and any object from a dialog factory.
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.client.common.diagram.commands.ChangeBoundsCommand;
import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;
import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;
import de.vw.exam.client.common.diagram.requests.CreateSymbolRequest;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

public abstract class RootEditPolicy extends XYLayoutEditPolicy {

	private final AbstractBaseEditPart part;
	

	
	public RootEditPolicy(AbstractBaseEditPart part) {
		this.part = part;
	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// A child whose model is not an AbstractNodeTO gives null here, and that null is passed on
		// to isResizableSymbol.
		AbstractNodeTO symbol = getPartSymbol(child);
		
		if (part.isResizableSymbol(symbol)) {
			return new ResizableEditPolicy();
		}
	
		return new NonResizableEditPolicy();
	}
	
	@Override
	protected Command createChangeConstraintCommand(
			ChangeBoundsRequest request, EditPart child, Object constraint) {
		Command cmd = super.createChangeConstraintCommand(request, child, constraint);
		
		// A move request keeps the child's size, so the command is marked to change only the
		// location.
		if (cmd instanceof ChangeBoundsCommand && 
				REQ_MOVE_CHILDREN.equals(request.getType())) {
			((ChangeBoundsCommand)cmd).setMoveOnly();
		}
		return cmd;
	}
	
	@Override
	protected Command createChangeConstraintCommand(EditPart child,	Object constraint) {
		ChangeBoundsCommand command = new ChangeBoundsCommand();
		command.setModel(getPartSymbol(child));
		command.setConstraint((Rectangle)constraint);	// TODO: zoom
		return command;
	}
	
	@Override
	protected Command getCreateCommand(CreateRequest request) {
		CreateCommand command = newCreateCommand();
		fillCreateCommand(command, request);
		return command;
	}
	
	protected abstract CreateCommand newCreateCommand();
	
	protected boolean fillCreateCommand(CreateCommand command, CreateRequest request) {
		Rectangle constraint = (Rectangle)getConstraintFor(request);
		Object modelType = request.getNewObjectType();

		// A symbol request from a dialog factory also gets a back-reference to this command. When
		// the factory already holds a model object, that object is set as the one creation
		// requires.
		if (request instanceof CreateSymbolRequest) {
			CreateSymbolRequest symRequest = (CreateSymbolRequest)request;
			symRequest.setCommand(command);
			DialogSymbolCreationFactory symbolFactory = symRequest.getFactory();
			if (symbolFactory.getModelObject() != null) {
				command.setModelCreationRequiredObject(symbolFactory.getModelObject());
			}
		}
		
		// Only the drop location is kept; draw2d treats a width and height of -1 as the figure's
		// preferred size.
		constraint.width = -1;
		constraint.height = -1;
		command.setBounds(constraint);	// TODO: zoom
		command.setDiagram((AbstractNodeDiagramTO)getHost().getModel());
		command.setSymbolType(modelType);
		
		return true;
	}

	private static AbstractNodeTO getPartSymbol(EditPart part) {
		Object model = part.getModel();
		
		if (model instanceof AbstractNodeTO) {
			return (AbstractNodeTO)model;
		}
		
		return null;
	}
	
	
}
