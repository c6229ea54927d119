package de.vw.exam.shared.ws1.anyeditor;

/**
 * A diagram of symbols and links, with its context.
 */
public abstract class AbstractNodeDiagramTO extends AbstractEditableWithCreateNextLocalIdTO {

	public DiagramContextTO getContext() {
		return get(AnyEditorMeta.ABSTRACT_NODE_DIAGRAM_TO__CONTEXT);
	}

	public void setContext(DiagramContextTO context) {
		eSet(AnyEditorMeta.ABSTRACT_NODE_DIAGRAM_TO__CONTEXT, context);
	}
}
