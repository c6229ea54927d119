package de.vw.exam.client.common.editor.input;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of an editor of one EXAM element, known by its id. Inputs of the same element are equal, so the
 * workbench shows an open editor again instead of opening a second one.
 */
public class ExamElementEditorInput implements IEditorInput {

	private final String elementId;

	private final String name;

	private final String fullname;

	private final String type;

	private String toolTipText;

	/**
	 * @param type the kind of the element as shown to the user, e.g. "Relation Diagram"
	 */
	public ExamElementEditorInput(String elementId, String name, String fullname, String type) {
		this.elementId = elementId;
		this.name = name;
		this.fullname = fullname;
		this.type = type;
		this.toolTipText = fullname;
	}

	public String getElementId() {
		return this.elementId;
	}

	public String getName() {
		return this.name;
	}

	public String getFullname() {
		return this.fullname;
	}

	public String getType() {
		return this.type;
	}

	public String getToolTipText() {
		return this.toolTipText;
	}

	public void setToolTipText(String toolTipText) {
		this.toolTipText = toolTipText;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof ExamElementEditorInput) && this.elementId.equals(((ExamElementEditorInput) obj).elementId);
	}

	@Override
	public int hashCode() {
		return this.elementId.hashCode();
	}
}
