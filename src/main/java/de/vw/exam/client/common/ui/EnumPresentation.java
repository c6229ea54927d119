package de.vw.exam.client.common.ui;

import de.vw.exam.shared.ws1.basetypes.ElementKind;

/**
 * The presentation of EXAM enumerations in the client.
 */
public final class EnumPresentation {

	/**
	 * @return the display name of the kind, e.g. "Test Case" for TEST_CASE
	 */
	public static String getLabel(ElementKind kind) {
		StringBuilder label = new StringBuilder();
		for (String word : kind.name().split("_")) {
			if (label.length() > 0) {
				label.append(' ');
			}
			label.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return label.toString();
	}
}
