// Stand-in for the EXAM server, which cannot be had here: an in-process store of model elements and diagrams by id,
// with a version per object and write locks granted to one holder at a time.
package de.vw.exam.client.rpc.api;

import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The EXAM server of this client. Objects are stored by id; each {@link #put} or {@link #save} raises the object's
 * version by one (the first put gives version 1).
 */
public final class ExamServer {

	private static final ExamServer DEFAULT = new ExamServer();

	private final Map<String, EObject> objects = new HashMap<String, EObject>();

	private final Map<String, Long> versions = new HashMap<String, Long>();

	private final Map<String, String> lockHolders = new HashMap<String, String>();

	public static ExamServer getDefault() {
		return DEFAULT;
	}

	/**
	 * Stores the object under the id, replacing any former one.
	 */
	public synchronized void put(String id, EObject object) {
		this.objects.put(id, object);
		this.versions.merge(id, 1L, Long::sum);
	}

	/**
	 * @return a deep copy of the stored object
	 */
	public synchronized EObject get(String id) throws NonExistentElementException {
		return EcoreUtil.copy(this.stored(id));
	}

	/**
	 * @return the stored objects themselves
	 */
	public synchronized List<EObject> getAll() {
		return new ArrayList<EObject>(this.objects.values());
	}

	public synchronized long getVersion(String id) throws NonExistentElementException {
		this.stored(id);
		return this.versions.get(id);
	}

	/**
	 * Grants the write lock of the object to the holder, or grants it again to the holder that has it.
	 * 
	 * @return the object's current version
	 * @throws ExamException if another holder has the lock
	 */
	public synchronized long lock(String id, String holder) throws ExamException {
		this.stored(id);
		String current = this.lockHolders.get(id);
		if (current != null && !current.equals(holder)) {
			throw new ExamException("The element " + id + " is locked by " + current + ".");
		}
		this.lockHolders.put(id, holder);
		return this.versions.get(id);
	}

	/**
	 * Gives the lock back, if the holder has it.
	 */
	public synchronized void unlock(String id, String holder) {
		this.lockHolders.remove(id, holder);
	}

	/**
	 * Stores a copy of the object; the holder must have its lock.
	 * 
	 * @return the new version
	 */
	public synchronized long save(String id, EObject object, String holder) throws ExamException {
		this.stored(id);
		if (!holder.equals(this.lockHolders.get(id))) {
			throw new ExamException("The element " + id + " is not locked by " + holder + ".");
		}
		this.objects.put(id, EcoreUtil.copy(object));
		return this.versions.merge(id, 1L, Long::sum);
	}

	private EObject stored(String id) throws NonExistentElementException {
		EObject object = this.objects.get(id);
		if (object == null) {
			throw new NonExistentElementException(id);
		}
		return object;
	}
}
