/*
 * Adds to the selectable editor part contract a lookup from a GEF EditPart to the transfer object
 * that carries its local id.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.editor.ISelectableEditorPart;
import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;

import org.eclipse.gef.EditPart;

public interface ISelectableDiagramEditorPart extends ISelectableEditorPart {
	public AbstractItemWithLocalIdTO getItemWithLocalId(EditPart part);
}
