package de.vw.exam.shared.ws1.anyeditor;

import org.eclipse.emf.ecore.EObject;

/**
 * An object the user edits under a server lock: whether it may be written
 * now, and the version of its lock.
 */
public interface LockedObjectTO extends EObject {

	boolean isWritable();

	void setWritable(boolean writable);

	long getLockVersion();

	void setLockVersion(long lockVersion);
}
