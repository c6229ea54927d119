package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.requests.CreateSymbolRequest;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.graphics.Cursor;

/**
 * Handles the cursor properly. Even if the command can be null, the cursor must still be the correct one
 * The CreationTool class handles the cursor only for the valid cases
 *
 */
public class DialogCreationTool extends CreationTool {

	/**
	 * Last CreateCommand read through getCurrentCommand. It outlives eraseTargetFeedback, which
	 * clears the current command, and only clearCurrentCommand resets it.
	 */
	private CreateCommand lastCommand;

	public DialogSymbolCreationFactory getCreationFactory() {
		return (DialogSymbolCreationFactory)getFactory();
	}

	@Override
	protected Request createTargetRequest() {
		CreateSymbolRequest createRequest = new CreateSymbolRequest();
		createRequest.setFactory(getFactory());
		return createRequest;
	}

	/**
	 * Executes the creation outside the command stack, making sure the command that is executed is adhoc generated.
	 * The last command is kept so that it may still be obtained from the creation tool
	 */
	public void performCreation() {

		// The order matters. Showing feedback builds a fresh command, erasing it drops that
		// command again, and the cached lastCommand restores it before creation runs.
		unlockTargetEditPart();
		//show feedback and eraseFeedback to erase any dangling connections when re directing on existing node
		showTargetFeedback();  //triggers the adhoc command generation
		eraseTargetFeedback(); //nulls the current command from the container

		Command curCommand = getCurrentCommand();
		if(curCommand == null && lastCommand != null) {
			setCurrentCommand(lastCommand);
		}
		//this executes the adhoc command
		performCreation(1);

	}

	@Override
	protected Command getCurrentCommand() {
		Command c = super.getCurrentCommand();
		// Caching happens on every read, so any CreateCommand the tool has seen becomes the
		// fallback for performCreation.
		if(c != null && c instanceof CreateCommand){
			lastCommand = (CreateCommand) c;
		}
		return c;
	}

	public CreateCommand getLastCommand() {
		return lastCommand;
	}

	public void refreshCursor(boolean enable) {
		setCursor(enable ? getDefaultCursor() : getDisabledCursor());
	}

	private boolean isCreatableCursor = true;
	
	@Override
	protected void setCursor(Cursor cursor) {
		// The flag is true only while the default cursor is set. The disabled cursor or any other
		// cursor sets it false.
		if(getDefaultCursor().equals(cursor)){
			isCreatableCursor = true;
		}else{
			isCreatableCursor = false;
		}
		super.setCursor(cursor);
	}

	public boolean isCreatableCursor() {
		return isCreatableCursor;
	}
	
	public void clearCurrentCommand() {
		lastCommand = null;
		setCurrentCommand(null);
		
	}
	
	@Override
	protected boolean handleMove() {
		// Move events without a current viewer are reported as handled and never reach the
		// superclass.
		if(getCurrentViewer() != null) {
			return super.handleMove();
		}
		return true;
	}

	
}
