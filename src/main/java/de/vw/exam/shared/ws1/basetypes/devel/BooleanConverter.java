package de.vw.exam.shared.ws1.basetypes.devel;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

public class BooleanConverter {

	private BooleanConverter() {
	}

	/** @return TRUE or FALSE as Boolean, null for NULL or null */
	public static Boolean asBoolean(BooleanOrNull value) {
		if (value == BooleanOrNull.TRUE) {
			return Boolean.TRUE;
		}
		if (value == BooleanOrNull.FALSE) {
			return Boolean.FALSE;
		}
		return null;
	}
}
