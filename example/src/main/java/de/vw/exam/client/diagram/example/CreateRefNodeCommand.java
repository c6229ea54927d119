package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.isolate.commands.creates.CreateSymbolCommondWithIsolate;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Creates a note, or a symbol of the model element chosen in the dialog (which opens after the click) or dropped on
 * the diagram. The element joins the diagram's context, unless it is there already.
 */
public class CreateRefNodeCommand extends CreateSymbolCommondWithIsolate {

	public CreateRefNodeCommand() {
		super("Create Symbol");
	}

	@Override
	protected boolean isCreateableSymbolType() {
		return super.isCreateableSymbolType() || this.symbolTypeIdentifier instanceof ElementKind;
	}

	@Override
	public void execute() {
		if (!(this.symbolTypeIdentifier instanceof ElementKind)) {
			super.execute();
			return;
		}
		ModelElementTO element = (ModelElementTO) getModelCreationRequiredObject();
		ModelElementTO ref = null;
		for (ModelElementTO known : getDiagram().getContext().getContainedElementsPool()) {
			if (known.getId().equals(element.getId())) {
				ref = known;
			}
		}
		if (ref == null) {
			ref = EcoreUtil.copy(element);
			getDiagram().getContext().getContainedElementsPool().add(ref);
		}
		RDRefNodeTO node = RelationDiagramMeta.FACTORY.createRDRefNodeTO();
		node.setLocalId(getDiagram().createNextLocalId());
		node.setRef(ref);
		DiagramTools.setBounds(node, this.bounds);
		((RDRelationDiagramCTO) getDiagram()).getNodes().add(node);
		this.symbol = node;
	}
}
