package de.vw.exam.shared.ws1.basetypes.devel;

/**
 * The id of an item within a diagram is written as the diagram id, '#' and
 * the item's local id.
 */
public class IdUtil {

	public static final char LOCAL_ID_SEPARATOR = '#';

	private IdUtil() {
	}

	/** @return the local id part of the id, or null if it has none */
	public static String getLocalId(String id) {
		int index = id.lastIndexOf(LOCAL_ID_SEPARATOR);
		return index < 0 ? null : id.substring(index + 1);
	}
}
