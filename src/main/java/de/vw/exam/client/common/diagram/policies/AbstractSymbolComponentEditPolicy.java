/*
 * Turns GEF delete requests into item-specific commands. getCommand lets the standard
 * ComponentEditPolicy answer first, then replaces that answer when the request has the workbench
 * delete action id. The delete path reads the host's model and hands it to the abstract
 * createDeleteCommand(T).
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;
import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.ui.actions.ActionFactory;

public abstract class AbstractSymbolComponentEditPolicy<T> extends ComponentEditPolicy {

	protected abstract Command createDeleteCommand(T symbol);
	
	protected Command createDeleteCommand(GroupRequest deleteRequest) {
		T symbol = getSymbolToDelete();
		
		// A host that is neither an edge part nor a base edit part yields no symbol, and the null
		// command tells GEF the delete is not possible.
		if (symbol == null) {
			return null;
		}
		
		if (!deleteRequest.getType().equals(ActionFactory.DELETE.getId())) {
			throw new IllegalStateException("Unknown delete request type");
		}

		Command command = createDeleteCommand(symbol);
		return command;
	}
	protected abstract boolean isDeleteAllowed(T symbol, GroupRequest deleteRequest);
	

	@SuppressWarnings("unchecked")
	protected T getSymbolToDelete() {
		EditPart editPart = this.getHost();
		
		// Edge parts are checked first, so a part matching both types is read through the edge
		// cast.
		if (editPart instanceof AbstractEdgeEditPart) {
			return (T) ((AbstractEdgeEditPart)editPart).getCastedModel();
		}
			
		if (editPart instanceof AbstractBaseEditPart) {
			return (T) ((AbstractBaseEditPart)editPart).getCastedModel();
		}
			
		return null;
	}
	
	@Override
	public Command getCommand(Request request) {
		Command ret = super.getCommand(request);
		
		if (ActionFactory.DELETE.getId().equals(request.getType())) {
			ret = createDeleteCommand((GroupRequest) request);
		}
	
		return ret;
	}

	
}
