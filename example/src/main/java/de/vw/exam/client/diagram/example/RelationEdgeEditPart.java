/*
 * Draws an RDEdgeTO that is not a note link as a connection whose decoration and line style follow
 * its RelationshipKind. updatePresentation reads the kind on every call and replaces the target
 * decoration each time. Link tools on the edge use ExampleNodeEditPolicy.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;
import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.GlobalConnectionFigure;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.emf.ecore.EObject;

/**
 * A relation between two symbols: a generalization ends in a triangle, a dependency is dashed.
 */
public class RelationEdgeEditPart extends AbstractEdgeEditPart {

	public RelationEdgeEditPart(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	@Override
	protected IFigure createFigure() {
		return new GlobalConnectionFigure(this) {
			@Override
			public void updatePresentation(EObject model) {
				RelationshipKind kind = ((RDEdgeTO) model).getKind();
				// In the sample, hidden test to interface (a generalization) gets the triangle,
				// while login test to interface (a dependency) gets an open arrow.
				if (kind == RelationshipKind.GENERALIZATION) {
					PolygonDecoration triangle = new PolygonDecoration();
					triangle.setBackgroundColor(ColorConstants.white);
					setTargetDecoration(triangle);
				} else {
					setTargetDecoration(new PolylineDecoration());
				}
				// The line style is set separately from the decoration, so a dependency is dashed
				// but keeps the open arrow.
				setLineStyle(kind == RelationshipKind.DEPENDENCY ? Graphics.LINE_DASH : Graphics.LINE_SOLID);
			}
		};
	}

	@Override
	protected NodeEditPolicy getNodeEditPolicy() {
		return new ExampleNodeEditPolicy();
	}
}
