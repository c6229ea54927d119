/*
 * Root edit part of the relation diagram. Its children are the diagram's nodes, rebuilt on every
 * notification, and its layout policy creates symbols with CreateRefNodeCommand. Snapping helpers
 * are built from the viewer's properties each time they are requested.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;
import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.RootEditPolicy;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.CompoundSnapToHelper;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

/**
 * The diagram: a freeform layer with its symbols in XY layout.
 */
public class RelationDiagramEditPart extends AbstractBaseEditPart {

	public RelationDiagramEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	@Override
	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		// FreeformLayout places each child at its own constraint, and the freeform layer can
		// extend into negative coordinates.
		layer.setLayoutManager(new FreeformLayout());
		return layer;
	}

	@Override
	protected void createEditPolicies() {
		// RootComponentEditPolicy gives an unexecutable delete command, so the diagram itself
		// cannot be deleted.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new RootEditPolicy(this) {
			@Override
			protected CreateCommand newCreateCommand() {
				// Every creation on the canvas goes through CreateRefNodeCommand, which handles
				// element kinds itself and passes other symbol types to its base.
				return new CreateRefNodeCommand();
			}
		});
	}

	@Override
	protected List<?> getModelChildren() {
		return ((RDRelationDiagramCTO) getModel()).getNodes();
	}

	/** Symbols were added or removed. */
	@Override
	protected void doHandleNotification(int evType, Object obj, Notification msg) {
		// refreshChildren adds and removes edit parts until they match getModelChildren.
		refreshChildren();
	}

	@Override
	public boolean isResizableSymbolType(Object symbolTypeIdentifier) {
		// Every symbol type may be resized.
		return true;
	}

	/** Snapping as the viewer's grid and geometry properties say. */
	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class key) {
		if (key == SnapToHelper.class) {
			List<SnapToHelper> helpers = new ArrayList<SnapToHelper>();
			// Boolean.TRUE.equals treats an unset (null) property as off.
			if (Boolean.TRUE.equals(getViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED))) {
				helpers.add(new SnapToGeometry(this));
			}
			if (Boolean.TRUE.equals(getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED))) {
				helpers.add(new SnapToGrid(this));
			}
			// Null when both are off, which means no snapping; with both on, geometry is tried
			// before the grid.
			return helpers.isEmpty() ? null : new CompoundSnapToHelper(helpers.toArray(new SnapToHelper[0]));
		}
		return super.getAdapter(key);
	}
}
