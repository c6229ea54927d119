/*
 * Builds the preference page that edits the diagram keys in the plugin store. The workbench calls
 * init first, then createFieldEditors. createFieldEditors puts five titled groups on the page and
 * registers one field editor per key with addField. Registering lets the FieldEditorPreferencePage
 * base class load each value, validate it, store it on OK and restore its default. Each group gets
 * its layout only after its editors exist.
 */
package de.vw.exam.client.common.diagram.preferences;

import de.vw.exam.client.common.diagram.internal.CommonDiagramPlugin;
import de.vw.exam.client.utilities.util.rcp.RCPTools;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A preference page for the Diagram Editor.
 */
public class DiagramPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
  private Group general = null;
  private Group sd = null;
  private Group rd = null;
  private Group ad = null;
  private Group platform = null;

  /**
   * Set by init and used only for the help hookup at the end of createFieldEditors.
   */
  private IWorkbench workbench;

  
  /**
   * Creates a new preference page.
   */
  public DiagramPreferencePage()
  {
    // GRID style makes the base class adjust the parent's column count after createFieldEditors
    // returns.
    super(FieldEditorPreferencePage.GRID);
    // This binds every registered editor to the store that DiagramPreferenceInitializer fills with
    // defaults.
    setPreferenceStore(CommonDiagramPlugin.getDefault().getPreferenceStore());
  }

  /**
   * <p>Method that creates a grid layout using the parameters.</p>
   * @param numOfColumns - Is the number of columns. Cannot be < 1.
   * @param top - Is the top margin.
   * @param bottom - Is the bottom margin.
   * @param left - Is the left margin.
   * @param right - Is the right margin.
   * @return Returns the newly created grid layout.
   */
  private static GridLayout createLayout(int numOfColumns, int top, int bottom, int left, int right)
  {
    // Columns are not forced to equal width, so each column sizes to its widest control.
    GridLayout l = new GridLayout(numOfColumns, false);
    l.marginTop = top;
    l.marginBottom = bottom;
    l.marginLeft = left;
    l.marginRight = right;
    return l;
  }
  
  /**
   * Adds field editors to the page.
   */
  @Override
  public void createFieldEditors()
  {
    Composite c = getFieldEditorParent();
    GridLayout layout = new GridLayout(1, true);
    
    // The one-column layout stacks the groups vertically. Afterwards the base class raises this
    // column count to the largest control count of any editor, which is two for the string and
    // integer editors.
    c.setLayout(layout);
    
    // General
    general = new Group(c, SWT.SHADOW_ETCHED_IN);
    general.setText("General Diagram");
    // Each group spans two columns so that it still fills the full width once the base class has
    // widened the parent to two columns.
    general.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
    
    final StringFieldEditor initialZoomeFactor = new StringFieldEditor(
                    DiagramPreferenceConstants.INITIAL_ZOOM_FACTOR,
                    "Initial zoom factor:", general);
    addField(initialZoomeFactor);
      
    final IntegerFieldEditor gridSize = new IntegerFieldEditor(
                    DiagramPreferenceConstants.GRID_SIZE, "Grid size:", general);
    addField(gridSize);
    
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.SNAP_TO_GRID, "Snap to grid", general));

    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.SHOW_GRID, "Show grid", general));
    // The group layout is set after its editors on purpose: each FieldEditor installs its own
    // GridLayout on its parent when it is created, so an earlier call would be overwritten.
    general.setLayout(createLayout(2, 5, 5, 5, 5));
    
    // SD
    sd = new Group(c, SWT.NONE);
    sd.setText("Sequence Diagram");
    sd.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
    
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.SD_SHOW_LIFELINES_FULLNAME,
        "Show lifelines full name", sd));
  
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.SD_SHOW_LIFELINES_STEREOTYPE,
        "Show lifelines Stereotypes", sd));
  
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.SD_SHOW_LIFELINES_IN_TWO_ROWS,
        "Show lifelines in two rows", sd));
    
    final IntegerFieldEditor indentation = new IntegerFieldEditor(
                          DiagramPreferenceConstants.SD_INDENTATION, 
                          "Indentation left [px]:", sd);
    // A value outside 1..20 marks the editor invalid, which keeps the page from being stored until
    // the value is corrected.
    indentation.setValidRange(1, 20);
    addField(indentation);
    sd.setLayout(createLayout(2, 5, 5, 5, 5));
    
    // RD
    rd = new Group(c, SWT.NONE);
    rd.setText("Relation Diagram");
    rd.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));

    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.RD_SHOW_ATTRIBUTES, "Show attributes",
        rd));
    
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.RD_SHOW_OPERATIONS, "Show operations",
        rd));
    
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.RD_SHOW_FULLNAME, "Show full names",
        rd));
    
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.RD_SHOW_STEREOTYPES, "Show Stereotypes", rd));

    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.RD_SHOW_SIGNATURES, "Show signatures",
        rd));
    // Four columns are used here instead of two. The base class sets each checkbox to span the
    // page's column count of two, so two checkboxes share a row.
    rd.setLayout(createLayout(4, 5, 5, 5, 5));
    
    // AD
    ad = new Group(c, SWT.NONE);
    ad.setText("Activity Diagram");
    ad.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
    
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.AD_SHOW_ACTIVITY_FULLNAMES,
        "Show activity full names", ad));

    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.AD_SHOW_ACTION_FULLNAMES,
        "Show action full names", ad));
  
    addField(new BooleanFieldEditor(
        DiagramPreferenceConstants.AD_SHOW_CLASS_NAMES,
        "Show action class names", ad));
    ad.setLayout(createLayout(4, 5, 5, 5, 5));
    
    platform = new Group(c, SWT.NONE);
    platform.setText("Platform ID");
    platform.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));

    addField(new StringFieldEditor(DiagramPreferenceConstants.PLATFORM_DEFAULT_ID,
                "Platform default ID:", platform));

    // Setting this last overrides the two-column layout that the platform StringFieldEditor
    // installed on the group.
    platform.setLayout(createLayout(4, 5, 5, 5, 5));
    // Relies on the workbench saved by init, so init must have run before the page's controls are
    // created.
    RCPTools.setExamHelp( workbench, getControl(), this);
    
  }

  /**
   * {@inheritDoc}
   */
  public void init(IWorkbench wb)
  {
    workbench = wb;
  }

}
