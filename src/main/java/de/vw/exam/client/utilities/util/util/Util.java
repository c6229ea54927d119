package de.vw.exam.client.utilities.util.util;

/**
 * Small helpers for strings.
 */
public final class Util {

	/**
	 * @return true, if the string is null or has no characters
	 */
	public static boolean isEmpty(String string) {
		return string == null || string.isEmpty();
	}
}
