/*
 * Maps each model object of the relation diagram to its edit part: the diagram, a reference
 * symbol, or an edge that is not a note link. Every edit part gets the diagram editor held by the
 * base factory. Nodes get ExampleNodeEditPolicy, so the link tools create CreateRelationCommand on
 * them.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.edit.BaseEditPartFactory;
import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.gef.EditPart;

/**
 * Edit parts of the example: the diagram, reference symbols and relations; notes and note links come from the
 * base factory.
 */
public class ExampleEditPartFactory extends BaseEditPartFactory {

	public ExampleEditPartFactory(AbstractDiagramEditor<?> dgmEditor) {
		super(dgmEditor);
	}

	@Override
	protected NodeEditPolicy createNodeEditPolicy() {
		return new ExampleNodeEditPolicy();
	}

	@Override
	protected EditPart createEditPartFor(EditPart context, Object model) {
		if (model instanceof RDRelationDiagramCTO) {
			return new RelationDiagramEditPart(getDiagramEditor());
		}
		if (model instanceof RDRefNodeTO) {
			return new RefNodeEditPart(getDiagramEditor());
		}
		// Note links are RDEdgeTO instances too, so this check keeps them out of
		// RelationEdgeEditPart.
		if (model instanceof RDEdgeTO && !DiagramTools.isNoteLink((RDEdgeTO) model)) {
			return new RelationEdgeEditPart(getDiagramEditor());
		}
		// Null for every other model, including notes and note links.
		return null;
	}
}
