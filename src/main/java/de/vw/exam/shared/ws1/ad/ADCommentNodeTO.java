package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import org.eclipse.emf.ecore.EClass;

/**
 * A note in an activity diagram; the diagram contains it.
 */
public class ADCommentNodeTO extends ADAbstractNodeTO implements AbstractCommentTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_COMMENT_NODE_TO;
	}

	/** Puts the note into the diagram, or takes it out (null). */
	public void setDiagram(ADActivityDiagramCTO diagram) {
		eSet(ActivityDiagramMeta.AD_COMMENT_NODE_TO__DIAGRAM, diagram);
	}
}
