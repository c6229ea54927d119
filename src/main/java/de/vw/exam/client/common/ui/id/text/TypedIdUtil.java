package de.vw.exam.client.common.ui.id.text;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;
import de.vw.exam.shared.ws1.types.TypesMeta;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Helpers for texts with typed-id references. In a database text a reference is the element id in braces, e.g.
 * "{4711}".
 */
public final class TypedIdUtil {

	private static final Pattern REFERENCE = Pattern.compile("\\{([^}]*)\\}");

	/**
	 * @return true, if both expressions have the same fragments (or both are null)
	 */
	public static boolean equals(ExamExpressionTO expression1, ExamExpressionTO expression2) {
		return EcoreUtil.equals(expression1, expression2);
	}

	/**
	 * Puts a reference to the element into the text: in place of the whole text, or else in place of its selection.
	 */
	public static void dropSingleEntity(ModelElementTO element, TypedIdStyledText text, boolean replaceText) {
		if (replaceText) {
			text.setText("");
		}
		ExpandedReferencingStringTO reference = TypesMeta.FACTORY.createExpandedReferencingStringTO();
		reference.getFragments().add(createFragment(element.getName().getDisplayText(), element.getId()));
		text.handlePasteOrDrop(reference);
	}

	/**
	 * @param dbText a database text, references as "{id}"
	 * @param loaded reference fragments that give the names of the referenced elements
	 * @return the text with its references, each named as in loaded (by its id, if not there)
	 */
	public static ExpandedReferencingStringTO convertDbTextToRefString(String dbText, Set<TextFragmentTO> loaded) {
		ExpandedReferencingStringTO result = TypesMeta.FACTORY.createExpandedReferencingStringTO();
		Matcher matcher = REFERENCE.matcher(dbText);
		int position = 0;
		while (matcher.find()) {
			if (matcher.start() > position) {
				result.getFragments().add(createFragment(dbText.substring(position, matcher.start()), null));
			}
			String id = matcher.group(1);
			String name = id;
			for (TextFragmentTO fragment : loaded) {
				if (id.equals(fragment.getElementId())) {
					name = fragment.getText();
				}
			}
			result.getFragments().add(createFragment(name, id));
			position = matcher.end();
		}
		if (position < dbText.length()) {
			result.getFragments().add(createFragment(dbText.substring(position), null));
		}
		StringBuilder displayText = new StringBuilder();
		for (TextFragmentTO fragment : result.getFragments()) {
			displayText.append(fragment.getText());
		}
		result.setDisplayText(displayText.toString());
		return result;
	}

	/**
	 * @return a fragment: plain text if the element id is null, else a reference to that element
	 */
	static TextFragmentTO createFragment(String text, String elementId) {
		TextFragmentTO fragment = TypesMeta.FACTORY.createTextFragmentTO();
		fragment.setText(text);
		fragment.setElementId(elementId);
		return fragment;
	}
}
