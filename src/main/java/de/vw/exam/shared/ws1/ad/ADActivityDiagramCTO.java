package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;

import org.eclipse.emf.ecore.EClass;

/**
 * An activity diagram: it contains its root region and its notes.
 */
public class ADActivityDiagramCTO extends AbstractNodeDiagramTO {

	@Override
	protected EClass eStaticClass() {
		return ActivityDiagramMeta.AD_ACTIVITY_DIAGRAM_CTO;
	}

	public ADAbstractRegionTO getRoot() {
		return get(ActivityDiagramMeta.AD_ACTIVITY_DIAGRAM_CTO__ROOT);
	}
}
