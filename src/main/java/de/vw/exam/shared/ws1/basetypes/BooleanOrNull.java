package de.vw.exam.shared.ws1.basetypes;

/**
 * A boolean option that may also be unset (NULL).
 */
public enum BooleanOrNull {
	TRUE,
	FALSE,
	NULL
}
