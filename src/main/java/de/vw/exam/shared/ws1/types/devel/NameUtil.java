package de.vw.exam.shared.ws1.types.devel;

import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;

public class NameUtil {

	private NameUtil() {
	}

	/**
	 * @return the database text of the expression: plain fragments as they
	 *         are, references as the element id in braces, e.g. "{4711}"
	 */
	public static String getDatabaseText(ExamExpressionTO expression) {
		StringBuilder text = new StringBuilder();
		for (TextFragmentTO fragment : expression.getFragments()) {
			if (fragment.getElementId() == null) {
				text.append(fragment.getText());
			} else {
				text.append('{').append(fragment.getElementId()).append('}');
			}
		}
		return text.toString();
	}
}
