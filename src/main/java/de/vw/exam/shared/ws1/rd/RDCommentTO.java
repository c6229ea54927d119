/*
 * Relation-diagram note; its EClass RD_COMMENT_TO has both the diagram node class and the shared
 * comment class as supertypes.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.emf.ecore.EClass;

/**
 * A note in a relation diagram.
 */
public class RDCommentTO extends RDAbstractNodeTO implements AbstractCommentTO {

	@Override
	protected EClass eStaticClass() {
		return RelationDiagramMeta.RD_COMMENT_TO;
	}
}
