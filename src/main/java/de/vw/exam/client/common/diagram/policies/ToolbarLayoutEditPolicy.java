package de.vw.exam.client.common.diagram.policies;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Transposer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.FlowLayoutEditPolicy;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Flow layout edit policy for a host whose content pane is laid out
 * by a ToolbarLayout.
 */
@SuppressWarnings("restriction")
public abstract class ToolbarLayoutEditPolicy extends FlowLayoutEditPolicy {

	/**
	 * Field transposer
	 */
	protected final Transposer transposer = new Transposer();
	/**
	 * Both ends start at (-1,-1) until layout feedback positions the insertion line.
	 */
	protected Point point1 = new Point(-1,-1);
	
	protected Point point2 = new Point(-1,-1);
	/**
	 * Field FEEDBACK_OFFSET
	 */
	protected static final int FEEDBACK_OFFSET = 5;
	
	/**
	 * Field insertionLine
	 */
	protected Polyline insertionLine;
	/**
	 * Constructor
	 */
	public ToolbarLayoutEditPolicy() {
	}
	
	/**
	 * Method isHorizontal.
	 * @return boolean
	 */
	protected boolean isHorizontal() {
		// The host content pane must use a ToolbarLayout, or this cast fails; the same holds for
		// getStretchMinorAxis.
		IFigure figure = ((GraphicalEditPart)getHost()).getContentPane();
		return ((ToolbarLayout)figure.getLayoutManager()).isHorizontal();
	}
	
	/**
	 * Method getStretchMinorAxis.
	 * @return boolean
	 */
	protected boolean getStretchMinorAxis() {
		IFigure figure = ((GraphicalEditPart)getHost()).getContentPane();
		return ((ToolbarLayout)figure.getLayoutManager()).getStretchMinorAxis();
	}
	
	/**
	 * Resize, align and clone are answered here before FlowLayoutEditPolicy sees them. Clone gets
	 * null by default, so pasting by drag yields no command.
	 */
	public Command getCommand(Request request) {
		if (REQ_RESIZE_CHILDREN.equals(request.getType()))
			return getResizeChildrenCommand((ChangeBoundsRequest)request);
		if (REQ_ALIGN_CHILDREN.equals(request.getType()))
			return getAlignChildrenCommand((AlignmentRequest)request);
		if (REQ_CLONE.equals(request.getType()))
			return getCopyPasteCommand((ChangeBoundsRequest)request);
		return super.getCommand(request);
	}
	
	/**
	 * Method getAlignChildrenCommand.
	 * @param request AlignmentRequest
	 * @return Command
	 */
	protected Command getAlignChildrenCommand(AlignmentRequest request) {
		// An alignment request is a kind of ChangeBoundsRequest, so alignment reuses the per-child
		// constraint commands.
		return getResizeChildrenCommand(request);
	}
	
	protected Command getCopyPasteCommand( ChangeBoundsRequest request) {
		// Do nothing
		return null;
	}
	

	/**
	 * Method createChangeConstraintCommand.
	 * @param request ChangeBoundsRequest
	 * @param child GraphicalEditPart
	 * @return Command
	 */
	protected abstract Command createChangeConstraintCommand(ChangeBoundsRequest request, GraphicalEditPart child);

	/**
	 * Returns a command to resize one or more children. 
	 * This is called 'resize' because the ChangeBoundsRequest coming in is really
	 * a special request that represents resizing a child or moving it to
	 * another parent or both.
	 * @param request ChangeBoundsRequest
	 * @return Command
	 */
	protected Command getResizeChildrenCommand(ChangeBoundsRequest request) {
		CompoundCommand resizeCommand = new CompoundCommand();
		List<?> editParts = request.getEditParts();
		for (int i = 0; i < editParts.size(); i++) {
			GraphicalEditPart child = (GraphicalEditPart) editParts.get(i);
			// One constraint command is built per selected part.
			Command command = createChangeConstraintCommand(request, child);
			resizeCommand.add(command);
		}
		// unwrap hands back the single command itself when only one part was selected.
		return resizeCommand.unwrap();
	}
	
	/**
	 * Method getLineFeedback.
	 * @return Polyline
	 */
	protected Polyline getLineFeedback() {
		// Built once per feedback session and dropped in eraseLayoutTargetFeedback, so each drag
		// starts with a fresh line.
		if (insertionLine == null) {
			insertionLine = new Polyline();
			insertionLine.setLineWidth(2);
			insertionLine.addPoint(point1);
			insertionLine.addPoint(point2);
			addFeedback(insertionLine);
		}
		return insertionLine;
	}
	
	
	/**
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#eraseLayoutTargetFeedback(Request)
	 */
	protected void eraseLayoutTargetFeedback(Request request) {
		if (insertionLine != null) {
			removeFeedback(insertionLine);
			insertionLine = null;
		}
	}
	
	/**
	 * @see org.eclipse.gef.editpolicies.FlowLayoutEditPolicy#showLayoutTargetFeedback(Request)
	 */
	protected void showLayoutTargetFeedback(Request request) {
		// Transposing swaps x and y, so one offset calculation serves both orientations. In a
		// vertical layout a start of (10,20) becomes (10,25) and an end of (60,20) becomes
		// (60,15). In a horizontal layout the 5 pixels shift along x instead.
		transposer.setEnabled(isHorizontal());
		// The superclass places the insertion line first, and the offsets below are applied on top
		// of that placement.
		super.showLayoutTargetFeedback(request);
		Polyline line = getLineFeedback();
		Point start = line.getStart();
		Point end = line.getEnd();
		start.translate(transposer.t(new Point(0, FEEDBACK_OFFSET)));
		end.translate(transposer.t(new Point(0, -FEEDBACK_OFFSET)));
		line.setStart(start);
		line.setEnd(end);
	}
}
