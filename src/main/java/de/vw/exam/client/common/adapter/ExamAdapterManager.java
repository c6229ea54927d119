package de.vw.exam.client.common.adapter;

import org.eclipse.core.runtime.Adapters;

/**
 * Finds adapters through the platform's adapter manager.
 */
public final class ExamAdapterManager {

	/**
	 * @return the object itself if it is of the type, else its adapter from the adapter factories registered
	 *         with the platform (plug-ins are activated if needed), or null
	 */
	public static <T> T getAdapter(Object object, Class<T> type) {
		return Adapters.adapt(object, type, true);
	}
}
