/*
 * Builds the edge model for a link drawn between two nodes. The source arrives through the
 * constructor and the target is set later by ExampleNodeEditPolicy on the same instance.
 * createEdgeTO reads both sourceSymbol and targetSymbol, so it yields the right kind only once
 * both ends are known.
 */
package de.vw.exam.client.diagram.example;

import de.vw.exam.client.common.diagram.isolate.commands.creates.CreateLinkCommandWithIsolate;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

/**
 * Creates a relation of the kind between two symbols, or a note link (no kind) if one end is a note.
 */
public class CreateRelationCommand extends CreateLinkCommandWithIsolate<RDEdgeTO, AbstractNodeTO, AbstractNodeTO> {

	/**
	 * The kind of the link tool, kept even when createEdgeTO drops it for a note link.
	 */
	private final RelationshipKind kind;

	public CreateRelationCommand(AbstractNodeTO source, RelationshipKind kind) {
		super(source);
		this.kind = kind;
	}

	@Override
	protected boolean linkToSelf() {
		return false;
	}

	@Override
	protected void setFromAndTO(AbstractNodeTO source, AbstractNodeTO target) {
		this.link.setFromNode(source);
		this.link.setToNode(target);
	}

	@Override
	protected RDEdgeTO createEdgeTO() {
		RDEdgeTO edge = RelationDiagramMeta.FACTORY.createRDEdgeTO();
		// A note at either end makes a note link: for example, note to suite gets kind null, while
		// suite to login test keeps the tool's kind, such as ASSOCIATION.
		boolean noteLink = this.sourceSymbol instanceof RDCommentTO || this.targetSymbol instanceof RDCommentTO;
		edge.setKind(noteLink ? null : this.kind);
		return edge;
	}
}
