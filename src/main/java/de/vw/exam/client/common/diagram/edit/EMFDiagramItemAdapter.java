/*
 * Multi-target EMF adapter whose primary target is a diagram item; when such an item is set, the
 * model element it references is handed to addElementAdapter. Notifications themselves are
 * ignored.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.shared.ws1.ad.ADAbstractOperationCallNodeTO;
import de.vw.exam.shared.ws1.ad.ADTestFlowNodeTO;
import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

public class EMFDiagramItemAdapter extends EMFMultiAdapter {
	
	@Override
	protected void handleNotification(int evType, Object obj, Notification msg) {
	}

	@Override
	protected boolean isPossiblePrimaryTarget(Notifier newTarget) {
		return newTarget instanceof IDiagramItemTO;
	}
	
	/**
	 * Unlike the superclass, a target that is not a ModelElementTO is never an element target, so
	 * another diagram item falls through to the primary-target check.
	 */
	@Override
	protected boolean isElementTarget(Notifier newTarget) {
		if (newTarget instanceof ModelElementTO) {
			// analog zur Funktionsweise der Superklasse.
			if (super.isElementTarget(newTarget)) {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	protected void doSetPrimaryTarget(Notifier newTarget) {
		IDiagramItemTO diagramItem = (IDiagramItemTO) newTarget;
		
		// Only reference nodes, test flow nodes and operation call nodes yield a referenced
		// element; for any other item nothing is added.
		Object referencedElement = null;
		if (diagramItem instanceof RDRefNodeTO) {
			referencedElement = ((RDRefNodeTO) diagramItem).getRef();
		} else if (diagramItem instanceof ADTestFlowNodeTO) {
			referencedElement = ((ADTestFlowNodeTO) diagramItem).getTestFlow();
		} else if (diagramItem instanceof ADAbstractOperationCallNodeTO) {
			referencedElement = ((ADAbstractOperationCallNodeTO) diagramItem).getOperation();
		}

		if (referencedElement != null) {
			addElementAdapter((Notifier) referencedElement);
		}
	}


}
