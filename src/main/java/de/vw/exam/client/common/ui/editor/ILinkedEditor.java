package de.vw.exam.client.common.ui.editor;

import de.vw.exam.shared.ws1.base.ModelElementTO;

/**
 * An editor that edits one model element, which other parts of the client can ask for.
 */
public interface ILinkedEditor {

	/**
	 * @return the model element this editor edits
	 */
	ModelElementTO getLinkedElement();
}
