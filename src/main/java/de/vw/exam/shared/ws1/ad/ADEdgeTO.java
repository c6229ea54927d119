package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

import org.eclipse.emf.ecore.EClass;

/**
 * A flow link between two AD nodes.
 */
public class ADEdgeTO extends AbstractEdgeTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_EDGE_TO;
	}
}
