/*
 * GEF selection action whose enablement check returns true regardless of the selection, so it
 * stays enabled whatever is selected; refresh only defers to the superclass.
 */
package de.vw.exam.client.common.diagram.actions;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class AbstractEXAMSelectionAction
	extends SelectionAction 
{

	public AbstractEXAMSelectionAction(IWorkbenchPart part) {
		super(part);
	}

	public AbstractEXAMSelectionAction(IWorkbenchPart part, int style) {
		super(part, style);
	}

	@Override
	protected boolean calculateEnabled() {
		
		return true;
	}

	@Override
	public void refresh() {
		super.refresh();
	}

}
