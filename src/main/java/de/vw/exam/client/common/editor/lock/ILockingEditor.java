package de.vw.exam.client.common.editor.lock;

import org.eclipse.ui.IEditorPart;

/**
 * An editor whose objects are write-locked on the EXAM server while it changes them, see {@link LockSupport}.
 */
public interface ILockingEditor extends IEditorPart {

	/**
	 * Hands the objects to lock to {@link LockSupport#addObjectToLock}.
	 */
	void getLocks();

	/**
	 * Told when a lock is refused or lost.
	 */
	void setWritable(boolean isWritable);

	void setPartName(String partName);

	void setTitleToolTip(String text);
}
