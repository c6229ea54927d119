package de.vw.exam.client.common.diagram.preferences;

/**
 * The Diagram preferences constants.
 */

public class DiagramPreferenceConstants
{
  /**
   * diagram editor default zoom.
   */
  public static final String INITIAL_ZOOM_FACTOR = "initial_zoom_factor";


  /**
   * diagram editor snap to grid.
   */
  public static final String SNAP_TO_GRID = "snap_to_grid";

  
  /**
   * diagram editor grid size.
   */
  public static final String GRID_SIZE = "grid_size";

  
  /**
   * diagram editor show grid.
   */
  public static final String SHOW_GRID = "show_grid";

  
  /**
   * Sequence diagram show lifeline full name.
   */
  public static final String SD_SHOW_LIFELINES_FULLNAME = "sd_show_lifelines_fullname";


  /**
   * sequence diagram show lifeline stereotype.
   */
  public static final String SD_SHOW_LIFELINES_STEREOTYPE = "sd_show_lifelines_stereotype";


  /**
   * sequence diagram show lifeline name and stereotype in two rows.
   */
  public static final String SD_SHOW_LIFELINES_IN_TWO_ROWS = "sd_show_lifelines_in_two_rows";
  
  /**
   * sequence diagram show lifelines indentation left.
   */
  public static final String SD_INDENTATION = "sd_indentation";
  /**
   * Default for SD_INDENTATION; it must stay within the page's valid range of 1 to 20.
   */
  public static final int SD_INDENTATION_DEFAULT_VALUE = 10;

  
  /**
   * relation diagram show full name.
   */
  public static final String RD_SHOW_FULLNAME = "cd_show_fullname";


  /**
   * relation diagram show attributes.
   */
  public static final String RD_SHOW_ATTRIBUTES = "cd_show_attributes";

  
  /**
   * relation diagram show operations.
   */
  public static final String RD_SHOW_OPERATIONS = "cd_show_operations";

  
  /**
   * relation diagram show signatures.
   */
  public static final String RD_SHOW_SIGNATURES = "cd_show_signatures";

  
  /**
   * relation diagram show stereotypes.
   */
  public static final String RD_SHOW_STEREOTYPES = "cd_show_stereotypes";

  
  /**
   * activity diagram show activity full name.
   */
  public static final String AD_SHOW_ACTIVITY_FULLNAMES = "ad_show_activity_fullnames";

  
  /**
   * activity diagram show action full name.
   */
  public static final String AD_SHOW_ACTION_FULLNAMES = "ad_show_action_fullnames";

  
  /**
   * activity diagram show class name.
   */
  public static final String AD_SHOW_CLASS_NAMES = "ad_show_action_stereotypes";

  
  /**
   * default platform id.
   */
  public static final String PLATFORM_DEFAULT_ID = "platform_default_id";



  /**
   * Suppresses default constructor, ensuring non-instantiability.
   */
  private DiagramPreferenceConstants()
  {
  }
}
