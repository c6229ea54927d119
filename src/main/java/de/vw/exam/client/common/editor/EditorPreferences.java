package de.vw.exam.client.common.editor;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The preferences shared by the EXAM editors: auto-save on or off, and its interval in minutes. They are kept with
 * the diagram plug-in's preferences.
 */
public final class EditorPreferences {

	/** boolean: editors save themselves while dirty */
	public static final String AUTO_SAVE = "auto_save";

	/** int: minutes between two auto-saves */
	public static final String AUTO_SAVE_IN_MIN = "auto_save_in_min";

	private static final IPreferenceStore STORE = new ScopedPreferenceStore(InstanceScope.INSTANCE,
			"de.vw.exam.client.common.diagram");

	static {
		STORE.setDefault(AUTO_SAVE, false);
		STORE.setDefault(AUTO_SAVE_IN_MIN, 5);
	}

	private EditorPreferences() {
	}

	public static IPreferenceStore getPreferenceStore() {
		return STORE;
	}

	public static void addPropertyChangeListener(IPropertyChangeListener listener) {
		STORE.addPropertyChangeListener(listener);
	}

	public static void removePropertyChangeListener(IPropertyChangeListener listener) {
		STORE.removePropertyChangeListener(listener);
	}
}
