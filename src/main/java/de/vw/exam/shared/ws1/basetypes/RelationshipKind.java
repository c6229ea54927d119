package de.vw.exam.shared.ws1.basetypes;

/**
 * The kinds of relations between model elements drawn in a relation diagram.
 */
public enum RelationshipKind {
	ASSOCIATION,
	DEPENDENCY,
	GENERALIZATION
}
