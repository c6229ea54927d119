/*
 * Concrete node isolate. isolate takes the node out of its diagram: relation diagrams drop it from
 * their node list, and activity diagrams detach it from its parent after recording that parent.
 * unIsolate adds the node back to the relation diagram's list or reattaches it to the recorded
 * parent through DiagramTools.
 */
package de.vw.exam.client.common.diagram.isolate;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.ad.ADAbstractNodeTO;
import de.vw.exam.shared.ws1.ad.ADActivityDiagramCTO;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.ad.ADNodeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.emf.ecore.EObject;

public class IsolateSymbol extends AbstractIsolateSymbol<AbstractNodeTO> {
	/**
	 * Set only by isolate on activity diagrams and read by unIsolate; before isolate has run it is
	 * null.
	 */
	private EObject parent;

	public IsolateSymbol(AbstractNodeTO isolate) {
		super(isolate);
	}

	@Override
	public void isolate() {
		if (getDiagram() instanceof RDRelationDiagramCTO) {
			((RDRelationDiagramCTO) getDiagram()).getNodes().remove(
					getIsolateObject());
		} else if (getDiagram() instanceof ADActivityDiagramCTO) {
			// Comment nodes record their diagram as parent and other activity nodes their region;
			// a node of neither type keeps whatever parent was recorded before.
			if (getIsolateObject() instanceof ADCommentNodeTO) {
				parent = ((ADCommentNodeTO) getIsolateObject()).getDiagram();
			} else if (getIsolateObject() instanceof ADNodeTO) {
				parent = ((ADNodeTO) getIsolateObject()).getRegion();
			}
			// The parent is read before this call so unIsolate can pass it back to
			// DiagramTools.setParent; every node on an activity diagram must be an
			// ADAbstractNodeTO or the cast fails.
			DiagramTools.removeParent(((ADAbstractNodeTO) getIsolateObject()));
		}

	}

	@Override
	public void unIsolate() {
		if (getDiagram() instanceof RDRelationDiagramCTO) {
			((RDRelationDiagramCTO) getDiagram()).getNodes().add(
					(RDAbstractNodeTO) getIsolateObject());
		} else if (getDiagram() instanceof ADActivityDiagramCTO) {
			// The diagram is passed along with the recorded parent, for use by DiagramTools when
			// reattaching.
			DiagramTools.setParent((ADAbstractNodeTO) getIsolateObject(),
					parent, (ADActivityDiagramCTO) getDiagram());
		}
	}
}
