package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.basetypes.devel.TransferObject;

/**
 * An item with an id unique within its diagram.
 */
public abstract class AbstractItemWithLocalIdTO extends TransferObject {

	public String getLocalId() {
		return get(AnyEditorMeta.ABSTRACT_ITEM_WITH_LOCAL_ID_TO__LOCAL_ID);
	}

	public void setLocalId(String localId) {
		eSet(AnyEditorMeta.ABSTRACT_ITEM_WITH_LOCAL_ID_TO__LOCAL_ID, localId);
	}
}
