/*
 * Base component edit policy for diagram items that permits deletion for every item and request,
 * so subclasses only choose the delete command.
 */
package de.vw.exam.client.common.diagram.policies;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;

import org.eclipse.gef.requests.GroupRequest;

public abstract class AbstractDiagramItemComponentEditPolicy<T extends IDiagramItemTO> 
	extends AbstractSymbolComponentEditPolicy<T> {

	@Override
	protected boolean isDeleteAllowed(T symbol, GroupRequest deleteRequest) {
		return true;
	}

}
