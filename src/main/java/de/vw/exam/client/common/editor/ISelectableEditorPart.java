package de.vw.exam.client.common.editor;

/**
 * An editor whose items can be selected by their ids from other parts of the client.
 */
public interface ISelectableEditorPart {

	/**
	 * Selects the items with these ids.
	 */
	void selectObjects(String[] ids);
}
