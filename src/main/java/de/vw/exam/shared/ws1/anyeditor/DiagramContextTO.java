package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The context of a diagram: the model elements its symbols refer to.
 */
public class DiagramContextTO extends TransferObject {

	@Override
	protected EClass eStaticClass() {
		return AnyEditorMeta.DIAGRAM_CONTEXT_TO;
	}

	public EList<ModelElementTO> getContainedElementsPool() {
		return get(AnyEditorMeta.DIAGRAM_CONTEXT_TO__CONTAINED_ELEMENTS_POOL);
	}
}
