/*
 * Fills the plugin's preference store with a default value for each key in
 * DiagramPreferenceConstants: the zoom and grid settings, the sequence, relation and activity
 * diagram display flags, and the platform ID. The preferences runtime calls
 * initializeDefaultPreferences through AbstractPreferenceInitializer. A default only applies while
 * no value has been stored for that key, and Restore Defaults on the preference page reads these
 * values.
 */
package de.vw.exam.client.common.diagram.preferences;

import de.vw.exam.client.common.diagram.internal.CommonDiagramPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The Diagram preferences initializer.
 */
public class DiagramPreferenceInitializer extends AbstractPreferenceInitializer
{
  /**
   * {@inheritDoc}
   */
  public void initializeDefaultPreferences()
  {
    // This is the same store that DiagramPreferencePage edits and DiagramPreferences reads, so
    // these defaults are what their getters return for keys the user never set.
    final IPreferenceStore store = CommonDiagramPlugin.getDefault().getPreferenceStore();

    // The zoom default is a string with a percent sign, which matches the StringFieldEditor the
    // page uses for this key.
    store.setDefault(DiagramPreferenceConstants.INITIAL_ZOOM_FACTOR, "100%");
    store.setDefault(DiagramPreferenceConstants.SNAP_TO_GRID, true);
    store.setDefault(DiagramPreferenceConstants.GRID_SIZE, 30);
    store.setDefault(DiagramPreferenceConstants.SHOW_GRID, true);
    
    store.setDefault(DiagramPreferenceConstants.SD_SHOW_LIFELINES_FULLNAME, false);
    store.setDefault(DiagramPreferenceConstants.SD_SHOW_LIFELINES_STEREOTYPE, false);
    store.setDefault(DiagramPreferenceConstants.SD_SHOW_LIFELINES_IN_TWO_ROWS, false);
    // The default of 10 lies inside the 1..20 range the page enforces, so restoring defaults never
    // makes the page invalid.
    store.setDefault(DiagramPreferenceConstants.SD_INDENTATION, DiagramPreferenceConstants.SD_INDENTATION_DEFAULT_VALUE);
    
    store.setDefault(DiagramPreferenceConstants.RD_SHOW_ATTRIBUTES, true);
    store.setDefault(DiagramPreferenceConstants.RD_SHOW_OPERATIONS, true);
    store.setDefault(DiagramPreferenceConstants.RD_SHOW_FULLNAME, false);
    store.setDefault(DiagramPreferenceConstants.RD_SHOW_STEREOTYPES, true);
    store.setDefault(DiagramPreferenceConstants.RD_SHOW_SIGNATURES, true);
    
    store.setDefault(DiagramPreferenceConstants.AD_SHOW_ACTIVITY_FULLNAMES, false);
    store.setDefault(DiagramPreferenceConstants.AD_SHOW_ACTION_FULLNAMES, false);
    store.setDefault(DiagramPreferenceConstants.AD_SHOW_CLASS_NAMES, true);
    
    // The value is stored verbatim, including its quote characters.
    store.setDefault(DiagramPreferenceConstants.PLATFORM_DEFAULT_ID, "'ID1'");
  }
}
