package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.requests.CreateConnectionSymbolRequest;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.AbstractTool;
import org.eclipse.gef.tools.ConnectionCreationTool;

public class DialogConnectionCreationTool extends ConnectionCreationTool {
		
	private InputEx input;
	
	/**
	 * Adds no behaviour of its own. getCurrentInput creates one instance on first use and returns
	 * that same instance afterwards.
	 */
	protected final class InputEx extends AbstractTool.Input {
		@Override
		public int getModifiers() {
			return super.getModifiers();
		}
    }
	
	/**
	 * Creates a new DialogConnectionCreationTool that will create connections of an unspecified type.
	 */
	public DialogConnectionCreationTool() {	}

	/**
	 * Creates new DialogConnectionCreationTool that will create connections using the given factory.
	 * 
	 * @param factory the factory to use to create connections.
	 */
	public DialogConnectionCreationTool(CreationFactory factory) {
		super(factory);
	}
	
	@Override
	protected CreateConnectionSymbolRequest createTargetRequest() {
		// The request must stay a CreateConnectionSymbolRequest, because updateTargetRequest casts
		// to it. Another type would throw ClassCastException there.
		CreateConnectionSymbolRequest req = new CreateConnectionSymbolRequest();
		req.setFactory(getFactory());
		return req;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.tools.AbstractTool.getCurrentInput()
	 */
	@Override
	protected InputEx getCurrentInput() {
		if ( input == null ) {
			input = new InputEx();
		}
		return input;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.tools.AbstractTool#updateTargetRequest()
	 */
	@Override
	protected void updateTargetRequest() {
		super.updateTargetRequest();
		
		CreateConnectionSymbolRequest request = (CreateConnectionSymbolRequest)getTargetRequest();
		// The type follows getCommandName, so it becomes connection-end once the tool is terminal.
		// The location is refreshed on every update.
		request.setType(getCommandName());
		request.setLocation(getLocation());
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.tools.AbstractConnectionCreationTool#handleCreateConnection()
	 */
	@Override
	protected boolean handleCreateConnection() {
		// direct creation
		Command currCommand = getCommand();
		// set the current command
		setCurrentCommand(currCommand);
		// erase any source feedback
		eraseSourceFeedback();

		// Runs the command at once and always reports the event as handled.
		executeCurrentCommand();
		return true;
	}
	
	/** @see org.eclipse.gef.tools.AbstractTool#getCommandName() */
	@Override
	protected String getCommandName() {
		if (isInState(STATE_TERMINAL)) {
			return REQ_CONNECTION_END;
		}
				
		return super.getCommandName();
	}

	
}
