/*
 * Contract for an editor that holds a list of highlighted objects and a replaceable
 * IHighlightingIconProvider, each read and set through its own getter and setter.
 */
package de.vw.exam.client.common.diagram.editor;

import java.util.List;

public interface IHighlightingDiagramEditor {

	public List<Object> getHighlightingSelection();
	
	public void setHighlightingSelection(List<Object> selection);
	
	public void setHighlightingIconProvider(IHighlightingIconProvider iconProvider);
	
	public IHighlightingIconProvider getHighlightingIconProvider();

}
