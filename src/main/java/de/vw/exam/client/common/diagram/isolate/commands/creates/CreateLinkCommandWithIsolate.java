/*
 * Link creation whose undo isolates the created link instead of deleting it, and whose redo
 * reverses that isolation.
 */
package de.vw.exam.client.common.diagram.isolate.commands.creates;

import de.vw.exam.client.common.diagram.commands.CreateLinkCommand;
import de.vw.exam.client.common.diagram.isolate.commands.IsolateLinkCommand;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

/**
 * A CreateCommand for creating new links, i.e between 2 symbols.
 * 
 */
public abstract class CreateLinkCommandWithIsolate< L extends AbstractEdgeTO, S extends AbstractNodeTO, T extends AbstractNodeTO> 
	extends CreateLinkCommand<L, S, T> {
	
	/**
	 * Set only by undo, so redo must follow an undo. Each undo replaces it with a fresh command
	 * for the current link.
	 */
	private IsolateLinkCommand isolateCommand;

	/**
	 * @param source the source symbol of the link
	 */
	public CreateLinkCommandWithIsolate( S source) {
		super(source);
	}

	@Override
	public void undo() {
		isolateCommand = new IsolateLinkCommand(link);
		// The new command needs this command's edit domain before execute, because its redo
		// registers the isolates there.
		isolateCommand.setEditDomain(getEditDomain());
		isolateCommand.execute();
	}
	
	@Override
	public void redo() {
		isolateCommand.undo();
	}

}
