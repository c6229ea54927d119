/*
 * Symbol creation whose undo isolates the created symbol through a new IsolateSymbolCommand, and
 * whose redo undoes that isolation. Redo relies on an earlier undo having set isolateCommand.
 */
package de.vw.exam.client.common.diagram.isolate.commands.creates;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.isolate.commands.IsolateSymbolCommand;

public class CreateSymbolCommondWithIsolate extends CreateCommand {

	private IsolateSymbolCommand isolateCommand;
	
	public CreateSymbolCommondWithIsolate(String label) {
		super(label);
	}
	
	@Override
	public void undo() {
		isolateCommand = new IsolateSymbolCommand(symbol);
		isolateCommand.setEditDomain(getEditDomain());
		isolateCommand.execute();	
	}
	
	@Override
	public void redo() {
		isolateCommand.undo();
	}
	
}
