package de.vw.exam.client.utilities.util.util;

/**
 * Helpers for trace messages.
 */
public final class DebugTools {

	/**
	 * @param namesAndValues pairs of a name and its value
	 * @return the pairs as "name1=value1, name2=value2"
	 */
	public static String values(Object... namesAndValues) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
			if (i > 0) {
				text.append(", ");
			}
			text.append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]);
		}
		return text.toString();
	}
}
