/*
 * Keeps objects compared by ==, backed by an IdentityHashMap whose keys are the members.
 * AbstractSet builds the other Set methods on these five.
 */
package de.vw.exam.client.utilities.util.datatypes;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set that compares its elements by identity (==), not by equals.
 */
public class IdentitySet<T> extends AbstractSet<T> {

	private final Map<T, Boolean> elements = new IdentityHashMap<T, Boolean>();

	@Override
	public boolean add(T element) {
		// put returns null only for a new key, since every stored value is TRUE.
		return this.elements.put(element, Boolean.TRUE) == null;
	}

	@Override
	public boolean contains(Object element) {
		return this.elements.containsKey(element);
	}

	@Override
	public boolean remove(Object element) {
		return this.elements.remove(element) != null;
	}

	@Override
	public Iterator<T> iterator() {
		return this.elements.keySet().iterator();
	}

	@Override
	public int size() {
		return this.elements.size();
	}
}
