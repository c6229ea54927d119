/*
 * A GEF connection-creation request that accepts only DialogSymbolCreationFactory factories and
 * reports its new object from an attached CreateCommand instead of from the factory.
 */
package de.vw.exam.client.common.diagram.requests;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;

import org.eclipse.core.runtime.Assert;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreationFactory;

public class CreateConnectionSymbolRequest extends CreateConnectionRequest {

	private CreateCommand command;

	public DialogSymbolCreationFactory getFactory() {
		return (DialogSymbolCreationFactory) super.getFactory();
	}

	@Deprecated
	public Object getNewObject() {
		// With no command the result is null, because the factory is never asked for an object
		// here.
		if (command != null) {
			return command.getNewObject();
		}
		return null;
	}

	public void setFactory(CreationFactory factory) {
		// A null factory fails this check too, so getFactory's downcast holds for any factory set
		// through this method.
		Assert.isLegal(factory instanceof DialogSymbolCreationFactory,
				"factory must be equal to or a subtype of DialogSymbolCreationFactory");

		super.setFactory(factory);
	}

}
