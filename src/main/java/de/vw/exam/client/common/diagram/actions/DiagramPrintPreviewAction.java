/*
 * Action that opens a print preview of the diagram in the owning workbench part. It starts
 * disabled and, when run, hands the part's GraphicalViewer and title to DiagramPrintPreviewDialog.
 */
package de.vw.exam.client.common.diagram.actions;

import de.vw.exam.client.common.diagram.dialog.DiagramPrintPreviewDialog;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.ui.IWorkbenchPart;

/** This class is a action for open preview dialog for EXAM Diagram.
 */

public class DiagramPrintPreviewAction
	extends PrintAction {

	public DiagramPrintPreviewAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#init()
	 */
	protected void init() {
		
		setText("Print Preview");
		setId("Print Preview");
		setEnabled(false);
	}

	public void run() {
		// The viewer is looked up through the part's adapter each time the action runs rather than
		// being kept in a field.
		GraphicalViewer viewer = (GraphicalViewer)getWorkbenchPart().getAdapter(GraphicalViewer.class);
		DiagramPrintPreviewDialog dlg = new DiagramPrintPreviewDialog(viewer, getWorkbenchPart().getTitle());
		dlg.createPrintPreview();
	}

}
