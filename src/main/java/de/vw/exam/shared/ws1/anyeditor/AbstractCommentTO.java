/*
 * Text attribute for diagram nodes; getText casts eGet's value, which is null while unset.
 */
package de.vw.exam.shared.ws1.anyeditor;

/**
 * A note in a diagram.
 */
public interface AbstractCommentTO extends AbstractNodeTO {

	default String getText() {
		return (String) eGet(AnyEditorMeta.ABSTRACT_COMMENT_TO__TEXT);
	}

	default void setText(String text) {
		eSet(AnyEditorMeta.ABSTRACT_COMMENT_TO__TEXT, text);
	}
}
