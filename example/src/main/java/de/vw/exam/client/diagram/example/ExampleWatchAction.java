/*
 * Builds a watch expression for the element behind the first selected edit part, then lets the
 * base action run with it. run casts that part without checking, so it relies on calculateEnabled
 * having confirmed it is a reference edit part.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.actions.ExamWatchExpressionAction;
import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Watches the element of the selected symbol: an expression of one reference to it.
 */
public class ExampleWatchAction extends ExamWatchExpressionAction {

	public ExampleWatchAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	protected boolean calculateEnabled() {
		// Only the first selected part is checked; any further selected parts are ignored here and
		// in run.
		return super.calculateEnabled() && getViewer().getSelectedEditParts().get(0) instanceof IRefElementTOEditPart;
	}

	@Override
	public void run() {
		ModelElementTO element = ((IRefElementTOEditPart) getViewer().getSelectedEditParts().get(0)).getRefElementTO();
		TextFragmentTO reference = TypesMeta.FACTORY.createTextFragmentTO();
		reference.setElementId(element.getId());
		reference.setText(element.getName().getDisplayText());
		// A new expression on each run replaces the one held in the inherited field. It holds one
		// fragment: the element id with its current display name.
		this.expression = TypesMeta.FACTORY.createExamExpressionTO();
		this.expression.getFragments().add(reference);
		super.run();
	}
}
