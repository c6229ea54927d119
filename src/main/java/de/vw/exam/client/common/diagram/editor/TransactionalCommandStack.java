package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.commands.ITransactionalCommand;
import de.vw.exam.client.utilities.util.log.Log;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IEditorPart;

/**
 * Command stack that takes the diagram editor's locks before a change is executed or redone, and
 * releases them once undo leaves the stack clean.
 */
public class TransactionalCommandStack extends CommandStack {

	private final TransactionalEditDomain editDomain;

	public TransactionalCommandStack(TransactionalEditDomain editDomain) {
		super();
		this.editDomain = editDomain;
	}
	
	@Override
	public void execute(Command command) {
		try {
			// A command that cannot run or cannot get the lock is dropped silently and never
			// reaches the stack.
			if (!tryToLock(command)) {
				return;
			}
			// The edit domain is filled in first, so transactional commands already have it when
			// super.execute runs them.
			fillEditDomain(command);
			super.execute(command);
		} catch (RuntimeException e) {
			if (Log.tracer(this).isError()) {
				Log.logger(this).error(
						"Exception while executing command \"" + command + "\""
								+ ", rolling back transaction and closing session", e);
			}
			// Rethrown after logging, so the caller still sees the failure.
			throw e;
		}
	}

	@Override
	public void undo() {
		// Read before super.undo moves it to the redo side, so the log names the command that
		// failed.
		Command command = getUndoCommand();
		try {
			super.undo();
		} catch (RuntimeException e) {
			if (Log.tracer(this).isError()) {
				Log.logger(this).error(
						"Exception while undoing command \"" + command + "\"" 
								+ ", rolling back transaction and closing session", e);
			}
			throw e;
		} finally {
			// all Changes undone, release locks
			if (!isDirty() && editDomain != null) {
				// Runs even when undo throws; locks are released only when the stack is back at
				// its save point.
				if (editDomain.getEditorPart() instanceof AbstractDiagramEditor<?>) {
					AbstractDiagramEditor<?> dgmEditor = (AbstractDiagramEditor<?>) editDomain.getEditorPart();
					dgmEditor.releaseLocks();
				}
			}
		}
	}

	@Override
	public void redo() {
		Command command = getRedoCommand();
		try {
			if (!tryToLock(command)) {
				return;
			}
			super.redo();
		} catch (RuntimeException e) {
			if (Log.tracer(this).isError()) {
				Log.logger(this).error(
						"Exception while redoing command \"" + command + "\"" 
								+ ", rolling back transaction and closing session", e);
			}
			throw e;
		}
	}
	
	/**
	 * False for null or non-executable commands and for read-only editors; without an edit domain
	 * or a diagram editor no lock is taken.
	 */
	private boolean tryToLock(Command command) {
		// try to check if the command can be executed before we try to acquire a lock
		if ((command == null) || !command.canExecute()) {
			return false;
		}
		// try to lock when performing any action that can be undone and thereby changes the diagram
		if (editDomain == null) {
			return true;
		}
		IEditorPart editorPart = editDomain.getEditorPart();
		if (!(editorPart instanceof AbstractDiagramEditor<?>)) {
			return true;
		}
		AbstractDiagramEditor<?> dgmEditor = (AbstractDiagramEditor<?>) editorPart;
		if (!dgmEditor.isWritable()) {
			//TODO find a solution for the locking and acquistion when nothing got changed
			return false;
		}
		dgmEditor.aquireLocksAtFirstChange();
		// Checked again because taking the locks may leave the editor read-only.
		if (!dgmEditor.isWritable()) {
			return false;
		}
		return true;
	}

	protected void fillEditDomain(Command command) {
		if (command == null) {
			return; // if nothing was done, this method should not be called
		}
		// dig into all commands as long as we find an EXAM command and fill in the edit domain
		if (command instanceof CompoundCommand) {
			CompoundCommand compoundCmd = (CompoundCommand) command;
			// Only nested compound commands are searched; other wrappers around a transactional
			// command are skipped.
			for (Iterator<?> iter = compoundCmd.getCommands().iterator(); iter.hasNext();) {
				Object cmd = iter.next();
				if (cmd instanceof ITransactionalCommand) {
					ITransactionalCommand txCommand = (ITransactionalCommand) cmd;
					txCommand.setEditDomain(editDomain);
				} else if (cmd instanceof CompoundCommand) {
					fillEditDomain((Command) cmd);
				}
			}
			// A compound command itself never gets the edit domain, only its children.
			return;
		}
		if (command instanceof ITransactionalCommand) {
			ITransactionalCommand txCommand = (ITransactionalCommand) command;
			txCommand.setEditDomain(editDomain);
		}		
	}

}
