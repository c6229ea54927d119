/*
 * Shows an RDRefNodeTO as a label holding its referenced element's name and keeps the label in
 * step with model changes. The label text is built from the name's fragments, and its background
 * comes from the editor's highlighting selection. The EMF adapter is also attached to the
 * referenced element, so a rename redraws the label. Direct edit runs through
 * RefNodeDirectEditManager and produces a RenameElementCommand.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.edit.AbstractNodeEditPart;
import de.vw.exam.client.common.diagram.edit.EMFDiagramItemAdapter;
import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;

/**
 * A symbol of a model element: a typed-id label with the element's name, whose text is edited in place.
 */
public class RefNodeEditPart extends AbstractNodeEditPart implements IRefElementTOEditPart {

	public RefNodeEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	public ModelElementTO getRefElementTO() {
		// The ref is the element in the diagram context's pool; CreateRefNodeCommand reuses an
		// entry with the same id, so symbols of one element share it.
		return ((RDRefNodeTO) getModel()).getRef();
	}

	@Override
	protected IFigure createFigure() {
		TypedIdLabel label = new TypedIdLabel();
		// A line border with a 6-pixel margin inside it.
		label.setBorder(new CompoundBorder(new LineBorder(), new MarginBorder(6)));
		// Opaque, so the background colour set in refreshVisuals is actually painted.
		label.setOpaque(true);
		return label;
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy() {
			@Override
			protected Command getDirectEditCommand(DirectEditRequest request) {
				// The rename applies to the shared ref, so every symbol of that element in this
				// diagram shows the new name.
				return new RenameElementCommand(getRefElementTO(),
						(ExpandedReferencingStringTO) request.getCellEditor().getValue());
			}

			@Override
			protected void showCurrentEditValue(DirectEditRequest request) {
			}
		});
	}

	@Override
	protected NodeEditPolicy getNodeEditPolicy() {
		// The link tools on this symbol create relations through ExampleNodeEditPolicy.
		return new ExampleNodeEditPolicy();
	}

	@Override
	protected DirectEditManager createDirectEditManager() {
		return new RefNodeDirectEditManager(this);
	}

	/** The name of the element, its references as typed ids; the background shows the highlighting. */
	@Override
	protected void refreshVisuals() {
		ExpandedReferencingStringTO name = getRefElementTO().getName();
		List<TextSegment> segments = new ArrayList<TextSegment>();
		// Each fragment covers the range from position to end of the display text. For example,
		// "Smoke Suite with " (17 chars) followed by the reference "Login Test" (10 chars) gives
		// one segment, 17 to 27, tagged with that element's id. Plain fragments give no segment.
		int position = 0;
		for (TextFragmentTO fragment : name.getFragments()) {
			int end = position + fragment.getText().length();
			if (fragment.getElementId() != null) {
				segments.add(new TextSegment(position, end, fragment.getElementId()));
			}
			position = end;
		}
		TypedIdLabel label = (TypedIdLabel) getFigure();
		label.setText(name.getDisplayText(), segments);
		// The node is highlighted when the editor's highlighting selection contains its model.
		boolean highlighted = dgmEditor.getHighlightingSelection().contains(getModel());
		label.setBackgroundColor(highlighted ? dgmEditor.getDebugColor() : ColorConstants.white);
		super.refreshVisuals();
	}

	/** The symbol's bounds or links, or its element have changed. */
	@Override
	protected void doHandleNotification(int evType, Object obj, Notification msg) {
		// Every notification refreshes the label and both connection lists, whatever actually
		// changed.
		refreshVisuals();
		refreshSourceConnections();
		refreshTargetConnections();
	}

	/** Listens to the referenced element too. */
	@Override
	protected Adapter createAdapter() {
		// addElementAdapter and removeElementAdapter put this same adapter on the given notifier,
		// so changes to the referenced element also reach doHandleNotification.
		return new EMFDiagramItemAdapter() {
			@Override
			protected void handleNotification(int evType, Object obj, Notification msg) {
				doHandleNotification(evType, obj, msg);
			}

			@Override
			protected void addElementAdapter(Notifier element) {
				// Every add needs a matching remove; otherwise the element keeps notifying an edit
				// part that is gone.
				element.eAdapters().add(this);
			}

			@Override
			protected void removeElementAdapter(Notifier element) {
				element.eAdapters().remove(this);
			}
		};
	}
}
