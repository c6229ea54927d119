/*
 * Gives GEF creation requests a creation type instead of a finished object. The type is stored
 * untyped and may be a relationship kind, an element kind, a diagram item class, or the type taken
 * from an existing model element, so receivers must check what they get. getNewObject always
 * throws, so consumers read the type through getObjectType or getDiagramItemType, which return the
 * same field, and read the model element where one was given.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;

import org.eclipse.gef.requests.CreationFactory;

/**
 * This class is used as a factory for dynamically selected elements (like edges).
 */
public class DialogSymbolCreationFactory implements CreationFactory {

	/**
	 * Set by one of the four constructors, but setDiagramItemType can later replace it with any
	 * object.
	 */
	private Object diagramItemType;
	private ModelElementTO modelObject;

	public DialogSymbolCreationFactory(RelationshipKind relationshipKind) {
		this.diagramItemType = relationshipKind;
	}

	public DialogSymbolCreationFactory(ElementKind elementKind) {
		this.diagramItemType = elementKind;
	}

	public DialogSymbolCreationFactory(Class<? extends IDiagramItemTO> diagramItemType) {
		this.diagramItemType = diagramItemType;
	}
	
	/**
	 * Takes its type from modelItem.getType() first, so a null modelItem fails with a
	 * NullPointerException before modelObject is set.
	 */
	public DialogSymbolCreationFactory(ModelElementTO modelItem) {
		this(modelItem.getType());
		this.modelObject = modelItem;
	}

	/**
	 * This method is not used in the current drag-and-drop aproach in EXAM GEF editors.
	 */
	@Override
	@Deprecated
	public final Object getNewObject() throws UnsupportedOperationException {
		throw new UnsupportedOperationException("factory method not used in EXAM GEF editors");
	}

	/**
	 * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
	 */
	public Object getObjectType() {
		return diagramItemType;
	}
	
	public ModelElementTO getModelObject() {
		return modelObject;
	}
	
	public void setModelObject(ModelElementTO modelObject) {
		this.modelObject = modelObject;
	}

	public Object getDiagramItemType() {
		return diagramItemType;
	}

	public void setDiagramItemType(Object newType) {
		diagramItemType = newType;
	}

}
