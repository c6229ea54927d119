package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An expression: a sequence of text fragments, some of them references to
 * model elements.
 */
public class ExamExpressionTO extends TransferObject {

	@Override
	protected EClass eStaticClass() {
		return TypesMeta.EXAM_EXPRESSION_TO;
	}

	public EList<TextFragmentTO> getFragments() {
		return get(TypesMeta.EXAM_EXPRESSION_TO__FRAGMENTS);
	}
}
