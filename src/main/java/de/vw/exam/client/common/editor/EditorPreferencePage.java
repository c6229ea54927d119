/*
 * Preference page with two fields: turning auto-save on or off, and the auto-save interval in
 * minutes. Both are stored in the shared EditorPreferences store.
 */
package de.vw.exam.client.common.editor;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page of the EXAM editors: auto-save and its interval ({@link EditorPreferences}).
 */
public class EditorPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public EditorPreferencePage() {
		super(GRID);
		// The store must be set before the field editors are created, because they load and save
		// their values through it.
		setPreferenceStore(EditorPreferences.getPreferenceStore());
	}

	@Override
	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(EditorPreferences.AUTO_SAVE, "Save dirty editors automatically",
				getFieldEditorParent()));
		IntegerFieldEditor minutes = new IntegerFieldEditor(EditorPreferences.AUTO_SAVE_IN_MIN,
				"Auto-save interval (minutes):", getFieldEditorParent());
		// Values outside 1 to 1440 minutes (up to one day) are rejected by the field editor.
		minutes.setValidRange(1, 1440);
		addField(minutes);
	}

	@Override
	public void init(IWorkbench workbench) {
	}
}
