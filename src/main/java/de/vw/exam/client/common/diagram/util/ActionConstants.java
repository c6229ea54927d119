/*
 * Shared string constants for the diagram editor: values for zoom, populate and breakpoint-related
 * actions, ids of menu contribution groups, and submenu labels. As interface fields they are
 * implicitly public static final compile-time constants, so callers compiled against an old value
 * keep it until they are recompiled.
 */
package de.vw.exam.client.common.diagram.util;

public interface ActionConstants {
    public static final String AUTO_ZOOM = "Auto Zoom";
    public static final String ZOOM_SELECTED = "Zoom Selected";
    
    /**
     * Each populate value spells out its name's words with spaces and capitals, e.g.
     * POPULATE_CALLEDBY gives "Populate Called By".
     */
    public static final String POPULATE_ALL = "Populate All";
    public static final String POPULATE_SUB = "Populate Sub";
    public static final String POPULATE_SUPER = "Populate Super";
    public static final String POPULATE_ASSIGNMENT = "Populate Assignment";
    public static final String POPULATE_IMPLEMENTED = "Populate Implemented";
    public static final String POPULATE_IMPLEMENTING = "Populate Implementing";
    public static final String POPULATE_PARAMETERIZE = "Populate Parameterize";
    public static final String POPULATE_CALLEDBY = "Populate Called By";
    public static final String POPULATE_CALLING = "Populate Calling";
    
    /**
     * Here the values do not mirror the names, e.g. SET_BREAKPOINT holds "Toggle Breakpoint", so
     * go by the value.
     */
    public static final String CONVERT_TO_INTERRUPTIBLE_ACTION = "Converted To InterruptibleAction";
    public static final String DOCUMENT_STEP_IN_REPORT = "Element Documented In Report";
	public static final String ENABLE_DISABLE_BREAKPOINT = "Disable Breakpoint";
	public static final String SET_BREAKPOINT = "Toggle Breakpoint";
	public static final String SET_BREAKPOINT_CONDITION = "Breakpoint Properties";


    /**
     * Group ids are lower camel case, unlike the spaced, capitalised action and menu strings.
     */
    public static final String EDIT_GROUP = "edit";
    public static final String DEBUG_GROUP = "debug";
    public static final String PRINT_GROUP = "print";
    public static final String UNDOREDO_GROUP = "undoredo";
    public static final String EDIT_ENHANCED_GROUP = "editEnhanced";
    public static final String EDIT_ACTIONS_GROUP = "editActions";
    public static final String VISUAL_GROUP = "visual";
    
    public static final String MATCH_MENU ="Match";
    public static final String ALIGN_MENU="Align";
    public static final String POPULATE_MENU="Populate";
    public static final String ZOOM_MENU ="Zoom";
}
