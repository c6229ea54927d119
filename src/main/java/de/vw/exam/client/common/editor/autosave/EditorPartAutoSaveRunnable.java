package de.vw.exam.client.common.editor.autosave;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorPart;

/**
 * Saves a dirty editor and schedules its next auto-save; run by {@link AutoSaveTools} on the UI thread.
 */
public class EditorPartAutoSaveRunnable implements Runnable {

	private final IEditorPart editorPart;

	private final IAutoSave autoSave;

	public EditorPartAutoSaveRunnable(IEditorPart editorPart, IAutoSave autoSave) {
		this.editorPart = editorPart;
		this.autoSave = autoSave;
	}

	public IAutoSave getAutoSave() {
		return this.autoSave;
	}

	public void run() {
		if (!this.autoSave.hasDisposed() && this.editorPart.isDirty()) {
			this.editorPart.doSave(new NullProgressMonitor());
		}
		this.autoSave.scheduleAutoSave();
	}
}
