package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * This command is used by all editors to change the bounds of the symbol, 
 * e.g. when draging them or when creating a symbol.
 */
public class ChangeBoundsCommand extends Command {
	
	protected AbstractNodeTO symbol;
	
	protected Rectangle newBounds;
	
	/**
	 * Captured by setModel before execute changes anything; undo writes it back.
	 */
	protected Rectangle oldBounds;

	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void execute() {

		DiagramTools.setBounds(symbol, newBounds);
		ChangeBoundsCommand.logBounds("execute()", "newBounds", newBounds);
	}

	/***************************************************************************
	 * Setters.
	 **************************************************************************/

	/**
	 * This method sets the constraint / new bounds of the symbol. 
	 */
	public void setConstraint(Rectangle constraint)	{
		this.newBounds = constraint;
	}
	
	/**
	 * Call after setModel and setConstraint. It reads oldBounds and writes into the rectangle
	 * passed to setConstraint, since newBounds is that same object. Where the old width or height
	 * is -1, the new one becomes -1 too, so a move carries that value over instead of the dragged
	 * size.
	 */
	public void setMoveOnly() {
		
		if (this.oldBounds.width == -1)	{
			this.newBounds.width = -1;
		}
		if (this.oldBounds.height == -1) {
			this.newBounds.height = -1;
		}
	}
	
	public void setModel(AbstractNodeTO model) {
		
		this.symbol = model;
		// Bounds are read here, so setModel must run before the symbol changes; otherwise undo
		// would restore the new bounds.
		this.oldBounds = DiagramTools.getBounds(model);
	}
	
	
	/**
	 * {@inheritDoc} Sets the old constraints / old bounds of the symbol.
	 */
	@Override
	public void undo() {
		
		DiagramTools.setBounds(symbol, oldBounds);
		ChangeBoundsCommand.logBounds("undo()", "oldBounds", oldBounds);
	}
	
	/**
	 * {@inheritDoc} Sets the new constraints / new bounds of the symbol.
	 */
	@Override
	public void redo() {

		DiagramTools.setBounds(symbol, newBounds);
		ChangeBoundsCommand.logBounds("redo()", "newBounds", newBounds);
	}


	private static void logBounds(
			final String funcName, 
			final String varName, 
			final Rectangle constraint) {
		
		// The message is only built when debug output is on.
		if (Log.tracer(ChangeBoundsCommand.class).isDebug()) {
			Log.logger(ChangeBoundsCommand.class).debug(
					"ChangeBoundsCommand." + funcName + ": set "
					+  varName + ":"
					+  constraint.x + ", "
					+  constraint.y + ", "
					+  constraint.width + ", "
					+  constraint.height
					);
		}
	}
}
