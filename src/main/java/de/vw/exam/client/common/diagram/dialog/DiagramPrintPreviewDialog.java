package de.vw.exam.client.common.diagram.dialog;

import de.vw.exam.client.common.diagram.commands.DiagramPrintPreviewCommand;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PrintFigureOperation;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;

/**
 * This class builds a Preview for a given GraphicalViewer.Please ensure that
 * the figure of the GraphicalViewer is of type LayeredPane.
 *
 */
public class DiagramPrintPreviewDialog extends AbstractPrintPreviewDialog {

	/**
	 * Creates a DiagramPrintPreviewDialog.
	 * 
	 * @param mainViewer GraphicalViewer to print preview for
	 * @param name Name of the diagram to display as title
	 */
	public DiagramPrintPreviewDialog(GraphicalViewer mainViewer, String name) {
		super(mainViewer, name);
	}

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	protected int getRealWidth() {
		int retVal = 0;
		// The first root child is taken as the contents part, so the root must have at least one
		// child.
		EditPart contentsPart = (EditPart)mainViewer.getRootEditPart().getChildren().get(0);
		if(contentsPart.getChildren().size() > 0) {
			for (int i = 0;i < contentsPart.getChildren().size(); i++) {
				GraphicalEditPart child = (GraphicalEditPart)contentsPart.getChildren().get(i);
				IFigure childFigure = child.getFigure();
				// Rightmost edge of all child figures, which limits how many page columns are
				// painted.
				if (retVal < childFigure.getBounds().x + childFigure.getBounds().width)
					retVal = childFigure.getBounds().x + childFigure.getBounds().width;
			}
			return retVal;
		} else{
			// Without children, one page width gives a single column.
			return pageWidth;
		}
	}

	/** {@inheritDoc} */
	@Override
    protected PrintFigureOperation getOperation(PrinterData printerData) {
        // A fresh printer is built for the operation, and the caller disposes it via getPrinter.
        // The preview scale is passed on.
        DiagramPrintPreviewCommand op = new DiagramPrintPreviewCommand(
                new Printer(printerData), mainViewer);
        op.setScale(getScale());
        return op;
    }
}
