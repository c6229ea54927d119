package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

import org.eclipse.emf.ecore.EClass;

/**
 * A link from a note to a node.
 */
public class ADCommentLinkTO extends AbstractEdgeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_COMMENT_LINK_TO;
	}
}
