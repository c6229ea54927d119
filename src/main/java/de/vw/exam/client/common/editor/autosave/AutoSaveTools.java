package de.vw.exam.client.common.editor.autosave;

import de.vw.exam.client.common.editor.EditorPreferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Schedules the auto-saves of the editors, after the minutes set in the {@link EditorPreferences}.
 */
public final class AutoSaveTools {

	private static final Map<IAutoSave, Runnable> PENDING = new HashMap<IAutoSave, Runnable>();

	private AutoSaveTools() {
	}

	/**
	 * Runs the runnable after the set minutes while auto-save is on; it replaces the pending run of the same editor.
	 * To be called on the UI thread.
	 */
	public static void autoSave(EditorPartAutoSaveRunnable runnable) {
		Display display = Display.getCurrent();
		Runnable pending = PENDING.remove(runnable.getAutoSave());
		if (pending != null) {
			display.timerExec(-1, pending);
		}
		IPreferenceStore store = EditorPreferences.getPreferenceStore();
		if (runnable.getAutoSave().hasDisposed() || !store.getBoolean(EditorPreferences.AUTO_SAVE)) {
			return;
		}
		PENDING.put(runnable.getAutoSave(), runnable);
		display.timerExec(store.getInt(EditorPreferences.AUTO_SAVE_IN_MIN) * 60000, runnable);
	}
}
