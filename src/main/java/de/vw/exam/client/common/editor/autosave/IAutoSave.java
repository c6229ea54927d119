package de.vw.exam.client.common.editor.autosave;

/**
 * An editor that saves itself while auto-save is on.
 */
public interface IAutoSave {

	/**
	 * Schedules the next auto-save, replacing a pending one.
	 */
	void scheduleAutoSave();

	/**
	 * @return whether the editor is disposed, so that no more saves are made
	 */
	boolean hasDisposed();
}
