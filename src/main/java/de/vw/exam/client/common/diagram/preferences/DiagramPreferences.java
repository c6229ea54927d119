package de.vw.exam.client.common.diagram.preferences;

import de.vw.exam.client.common.diagram.internal.CommonDiagramPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * A central place to access the Diagram Editor preferences.
 */

public class DiagramPreferences
{
  /**
   * Suppresses default constructor, ensuring non-instantiability.
   */
  private DiagramPreferences()
  {

  }

  /**
   * Gets the Preference Store that contains the Diagram Editor's preferences.
   * @return the preference store to use for this editor
   */
  public static IPreferenceStore getPreferenceStore()
  {
    // Same store as the page and the initializer, so values and defaults seen here match what the
    // user edits.
    return CommonDiagramPlugin.getDefault().getPreferenceStore();
  }

  /**
   * Gets a preference with boolean semantics.
   * @param name the name of the desired preference
   * @return the boolean value of the preference
   */
  public static boolean getPreferenceBoolean(String name) {
    // Returns false for a key that has neither a stored value nor a default.
    return getPreferenceStore().getBoolean(name);
  }
}
