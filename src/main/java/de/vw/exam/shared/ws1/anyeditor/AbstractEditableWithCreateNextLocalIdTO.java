package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element edited under a lock whose items have local ids.
 */
public abstract class AbstractEditableWithCreateNextLocalIdTO extends ModelElementTO implements LockedObjectTO {

	public boolean isWritable() {
		return get(AnyEditorMeta.LOCKED_OBJECT_TO__WRITABLE);
	}

	public void setWritable(boolean writable) {
		eSet(AnyEditorMeta.LOCKED_OBJECT_TO__WRITABLE, writable);
	}

	public long getLockVersion() {
		return get(AnyEditorMeta.LOCKED_OBJECT_TO__LOCK_VERSION);
	}

	public void setLockVersion(long lockVersion) {
		eSet(AnyEditorMeta.LOCKED_OBJECT_TO__LOCK_VERSION, lockVersion);
	}

	/** @return the smallest number (as text) no item contained here has as local id */
	public String createNextLocalId() {
		Set<String> used = new HashSet<String>();
		for (Iterator<EObject> contents = eAllContents(); contents.hasNext();) {
			EObject item = contents.next();
			if (item instanceof AbstractItemWithLocalIdTO) {
				used.add(((AbstractItemWithLocalIdTO) item).getLocalId());
			}
		}
		int next = 1;
		while (used.contains(String.valueOf(next))) {
			next++;
		}
		return String.valueOf(next);
	}
}
