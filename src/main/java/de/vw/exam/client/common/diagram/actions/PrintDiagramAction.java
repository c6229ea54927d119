/*
 * Print action for the diagram that shows the SWT print dialog on the viewer's shell. If a printer
 * is chosen, it prints the viewer content through DiagramPrintPreviewCommand using the part title.
 * Afterwards it disposes the Printer it created.
 */
package de.vw.exam.client.common.diagram.actions;

import de.vw.exam.client.common.diagram.commands.DiagramPrintPreviewCommand;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPart;

public class PrintDiagramAction extends PrintAction {

	public PrintDiagramAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	protected boolean calculateEnabled() {
		return super.calculateEnabled();
	}

	/**
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#init()
	 */
	@Override
	protected void init() {
		super.init();
		// Binding the action to the workbench print command lets the standard print command
		// trigger it.
		setActionDefinitionId(IWorkbenchCommandConstants.FILE_PRINT);
	}

	/**
	 * @see org.eclipse.ui.actions.Action#run()
	 */
	@Override
	public void run() {
		GraphicalViewer viewer = (GraphicalViewer)getWorkbenchPart().getAdapter(GraphicalViewer.class);
		PrintDialog dialog = new PrintDialog(viewer.getControl().getShell(), SWT.NULL);
		PrinterData data = dialog.open();
		
		// A null result means the dialog was cancelled, so no Printer is created and nothing is
		// printed.
		if (data != null) {
			DiagramPrintPreviewCommand op = new DiagramPrintPreviewCommand(new Printer(data), viewer);
			op.run(getWorkbenchPart().getTitle());
			op.getPrinter().dispose();
		}
		
	}
}
