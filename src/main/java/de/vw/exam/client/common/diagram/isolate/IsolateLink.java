/*
 * Concrete edge isolate. isolate detaches the edge by setting both its ends to null, and unIsolate
 * puts back the two nodes stored by the base class. Only relation edges, activity edges and
 * activity comment links are handled; for any other edge type both methods do nothing.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.shared.ws1.ad.ADAbstractNodeTO;
import de.vw.exam.shared.ws1.ad.ADCommentLinkTO;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.ad.ADEdgeTO;
import de.vw.exam.shared.ws1.ad.ADNodeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

public class IsolateLink extends AbstractIsolateLink {
	public IsolateLink(AbstractEdgeTO isolate) {
		super(isolate);
	}

	@Override
	public void isolate() {

		AbstractEdgeTO link = getIsolateObject();
		// Each branch casts to the concrete type to call its own setters, since the end setters
		// are taken from the concrete classes.
		if (link instanceof RDEdgeTO) {
			((RDEdgeTO) link).setFromNode(null);
			((RDEdgeTO) link).setToNode(null);
		} else if (link instanceof ADEdgeTO) {
			((ADEdgeTO) link).setFromNode(null);
			((ADEdgeTO) link).setToNode(null);

		} else if (link instanceof ADCommentLinkTO) {
			((ADCommentLinkTO) link).setFromNode(null);
			((ADCommentLinkTO) link).setToNode(null);
		}

	}

	@Override
	public void unIsolate() {
		AbstractEdgeTO link = getIsolateObject();
		// The stored ends are cast to the node type each edge kind expects; for a comment link the
		// source must be a comment node, and an end of another type raises ClassCastException.
		if (link instanceof RDEdgeTO) {
			((RDEdgeTO) link).setFromNode((RDAbstractNodeTO) getFrom());
			((RDEdgeTO) link).setToNode((RDAbstractNodeTO) getTo());
		} else if (link instanceof ADEdgeTO) {
			((ADEdgeTO) link).setFromNode((ADNodeTO) getFrom());
			((ADEdgeTO) link).setToNode((ADNodeTO) getTo());
		} else if (link instanceof ADCommentLinkTO) {
			((ADCommentLinkTO) link).setFromNode((ADCommentNodeTO) getFrom());
			((ADCommentLinkTO) link).setToNode((ADAbstractNodeTO) getTo());
		}
	}
}
