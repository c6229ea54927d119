/*
 * Sets up the toolbar and global actions for GEF-based diagram editors. buildActions creates the
 * workbench edit actions plus retarget actions for zoom, size matching, alignment and a set of
 * populate commands. declareGlobalActionKeys lists the ids whose editor handlers become global,
 * and contributeToToolBar lays the actions out in separated sections with icons. The steps share
 * action ids as plain strings and the seven edit-action fields, so contributeToToolBar needs
 * buildActions to have run first. The visibility hooks at the end choose the optional groups, and
 * each step reads them, so they must answer the same way every time.
 */
package de.vw.exam.client.common.diagram.contributors;

import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.client.utilities.util.rcp.RCPTools;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.internal.InternalImages;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.AlignmentRetargetAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.MatchHeightRetargetAction;
import org.eclipse.gef.ui.actions.MatchWidthRetargetAction;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.RetargetAction;

/**
 * The abstract diagram editor action bar contributor.
 */
public abstract class AbstractDiagramEditorActionBarContributor extends ActionBarContributor {

  /**
   * Created in buildActions and later installed as a global handler under its command definition
   * id; the cut, copy, paste and delete fields below are handled the same way.
   */
  private IWorkbenchAction       selectAllAction;

  /**
   * Stays null when isUndoRedoActionsVisible returns false, as does redoAction; every use of
   * either is guarded by that same check.
   */
  private IWorkbenchAction       undoAction;

  private IWorkbenchAction       redoAction;

  private IWorkbenchAction       cutAction;

  private IWorkbenchAction       copyAction;

  private IWorkbenchAction       pasteAction;

  private IWorkbenchAction       deleteAction;

  /*
   * (non-Javadoc)
   * @see org.eclipse.gef.ui.actions.ActionBarContributor#buildActions()
   */
  @Override
protected void buildActions() {
    // All workbench edit actions are bound to whichever window is active at the moment the actions
    // are built.
    IWorkbenchWindow window = RCPTools.getActiveWindow();

    cutAction = ActionFactory.CUT.create(window);
    copyAction = ActionFactory.COPY.create(window);
    pasteAction = ActionFactory.PASTE.create(window);
    deleteAction = ActionFactory.DELETE.create(window);
    // Registering an action as a retarget action lets the active editor's handler for the same id
    // take it over.
    addRetargetAction((RetargetAction) copyAction);
    addRetargetAction((RetargetAction) pasteAction);
    addRetargetAction((RetargetAction) deleteAction);

    if (isUndoRedoActionsVisible()) {
      undoAction = ActionFactory.UNDO.create(window);
      redoAction = ActionFactory.REDO.create(window);
      addRetargetAction((RetargetAction) undoAction);
      addRetargetAction((RetargetAction) redoAction);
    }

    addRetargetAction(new ZoomInRetargetAction());
    addRetargetAction(new ZoomOutRetargetAction());
    // Custom retarget actions use one string as both id and label. That string is also the key
    // passed to addGlobalActionKey and getAction, so all three places must spell it identically.
    addRetargetAction(new RetargetAction("Auto Zoom", "Auto Zoom"));
    addRetargetAction(new RetargetAction("Zoom Selected", "Zoom Selected"));
    addRetargetAction(new MatchHeightRetargetAction());
    addRetargetAction(new MatchWidthRetargetAction());
    // Each AlignmentRetargetAction derives its GEF alignment id from the PositionConstants value,
    // which is why contributeAlignToToolBar can fetch them by the ALIGN_* constants.
    addRetargetAction(new AlignmentRetargetAction(PositionConstants.LEFT));
    addRetargetAction(new AlignmentRetargetAction(PositionConstants.RIGHT));
    addRetargetAction(new AlignmentRetargetAction(PositionConstants.TOP));
    addRetargetAction(new AlignmentRetargetAction(PositionConstants.BOTTOM));
    addRetargetAction(new AlignmentRetargetAction(PositionConstants.CENTER));
    addRetargetAction(new AlignmentRetargetAction(PositionConstants.MIDDLE));

    // The populate set is registered only when the hook allows it; contributePopulateToToolBar
    // checks the same hook before it looks these ids up and decorates them.
    if (isPopulateActionsVisible()) {
      addRetargetAction(new RetargetAction("Populate All", "Populate All"));
      addRetargetAction(new RetargetAction("Populate Sub", "Populate Sub"));
      addRetargetAction(new RetargetAction("Populate Super", "Populate Super"));
      addRetargetAction(new RetargetAction("Populate Assignment", "Populate Assignment"));
      addRetargetAction(new RetargetAction("Populate Implemented", "Populate Implemented"));
      addRetargetAction(new RetargetAction("Populate Implementing", "Populate Implementing"));
      addRetargetAction(new RetargetAction("Populate Parameterize", "Populate Parameterize"));
      addRetargetAction(new RetargetAction("Populate Called By", "Populate Called By"));
      addRetargetAction(new RetargetAction("Populate Calling", "Populate Calling"));
    }

    selectAllAction = ActionFactory.SELECT_ALL.create(window);
    addRetargetAction((RetargetAction) selectAllAction);

    // With the default false from isFindActionsVisible, no find retarget action is created.
    if (isFindActionsVisible()) {
      addRetargetAction(new RetargetAction(ActionFactory.FIND.getId(), ActionFactory.FIND.getId()));
    }
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.gef.ui.actions.ActionBarContributor#declareGlobalActionKeys()
   */
  @Override
protected void declareGlobalActionKeys() {
    // Declared keys name the ids whose handlers the editor supplies to the global action bars;
    // rename and print are declared here although no retarget action is built for them in this
    // class.
    addGlobalActionKey(ActionFactory.RENAME.getId());
    addGlobalActionKey(ActionFactory.PRINT.getId());

    // Mirrors the conditional in buildActions, so the undo and redo keys are declared exactly when
    // their retarget actions exist.
    if (isUndoRedoActionsVisible()) {
      addGlobalActionKey(ActionFactory.UNDO.getId());
      addGlobalActionKey(ActionFactory.REDO.getId());
    }

    addGlobalActionKey(GEFActionConstants.ZOOM_IN);
    addGlobalActionKey(GEFActionConstants.ZOOM_OUT);
    addGlobalActionKey("Auto Zoom");
    addGlobalActionKey("Zoom Selected");
    addGlobalActionKey(GEFActionConstants.MATCH_HEIGHT);
    addGlobalActionKey(GEFActionConstants.MATCH_WIDTH);
    addGlobalActionKey(GEFActionConstants.ALIGN_LEFT);
    addGlobalActionKey(GEFActionConstants.ALIGN_RIGHT);
    addGlobalActionKey(GEFActionConstants.ALIGN_TOP);
    addGlobalActionKey(GEFActionConstants.ALIGN_BOTTOM);
    addGlobalActionKey(GEFActionConstants.ALIGN_CENTER);
    addGlobalActionKey(GEFActionConstants.ALIGN_MIDDLE);

    if (isPopulateActionsVisible()) {
      addGlobalActionKey("Populate All");
      addGlobalActionKey("Populate Sub");
      addGlobalActionKey("Populate Super");
      addGlobalActionKey("Populate Assignment");
      addGlobalActionKey("Populate Implemented");
      addGlobalActionKey("Populate Implementing");
      addGlobalActionKey("Populate Parameterize");
      addGlobalActionKey("Populate Called By");
      addGlobalActionKey("Populate Calling");
    }
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
   */
  @Override
public void contributeToToolBar(IToolBarManager toolBarManager) {
    // The superclass contribution runs first, so the diagram sections below are appended after
    // anything it adds.
    super.contributeToToolBar(toolBarManager);

    // The call order here is the left-to-right order on the toolbar: edit, zoom, match, align,
    // then populate.
    contributeEditToToolBar(toolBarManager);
    contributeZoomToToolBar(toolBarManager);
    contributeMatchToToolBar(toolBarManager);
    contributeAlignToToolBar(toolBarManager);
    contributePopulateToToolBar(toolBarManager);

    // Each edit action is installed as global handler under its command definition id, so key
    // bindings for that command reach these action instances.
    getActionBars().setGlobalActionHandler(selectAllAction.getActionDefinitionId(), selectAllAction);
    getActionBars().setGlobalActionHandler(cutAction.getActionDefinitionId(), cutAction);
    getActionBars().setGlobalActionHandler(copyAction.getActionDefinitionId(), copyAction);
    getActionBars().setGlobalActionHandler(pasteAction.getActionDefinitionId(), pasteAction);
    getActionBars().setGlobalActionHandler(deleteAction.getActionDefinitionId(), deleteAction);
  }

  /**
   * Adds copy, paste, delete and, when enabled, undo and redo, then a separator; cut is built in
   * buildActions but not placed on the toolbar.
   */
  private void contributeEditToToolBar(IToolBarManager toolBarManager) {
    toolBarManager.add(copyAction);
    toolBarManager.add(pasteAction);
    toolBarManager.add(deleteAction);

    if (isUndoRedoActionsVisible()) {
      toolBarManager.add(undoAction);
      toolBarManager.add(redoAction);
    }

    toolBarManager.add(new Separator());
  }

  /**
   * Fetches each zoom retarget action by id, gives it an icon and adds it; GEF's internal
   * descriptors serve the standard zoom buttons, while the two custom actions take their images
   * from ImageHelper.
   */
  private void contributeZoomToToolBar(IToolBarManager toolBarManager) {
    IAction action = getAction(GEFActionConstants.ZOOM_IN);
    action.setImageDescriptor(InternalImages.DESC_ZOOM_IN);
    toolBarManager.add(action);

    action = getAction(GEFActionConstants.ZOOM_OUT);
    action.setImageDescriptor(InternalImages.DESC_ZOOM_OUT);
    toolBarManager.add(action);

    action = getAction("Auto Zoom");
    action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.AUTO_ZOOM));
    toolBarManager.add(action);

    action = getAction("Zoom Selected");
    action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.ZOOM_SELECTED));
    toolBarManager.add(action);

    // These three fit modes are offered in the zoom combo alongside the zoom levels of the active
    // editor's zoom manager.
    String[] zoomStrings = new String[] { ZoomManager.FIT_ALL, ZoomManager.FIT_HEIGHT, ZoomManager.FIT_WIDTH };
    toolBarManager.add(new ZoomComboContributionItem(getPage(), zoomStrings));

    toolBarManager.add(new Separator());
  }

  private void contributeMatchToToolBar(IToolBarManager toolBarManager) {
    String match = "Match";
    // The marker name and the appendToGroup key are the same local string; each appended action
    // goes to the end of that group, so the buttons keep the order in which they are appended.
    GroupMarker matchGroup = new GroupMarker(match);
    toolBarManager.add(matchGroup);

    IAction action = getAction(GEFActionConstants.MATCH_HEIGHT);
    action.setImageDescriptor(InternalImages.DESC_MATCH_HEIGHT);
    toolBarManager.appendToGroup(match, action);

    action = getAction(GEFActionConstants.MATCH_WIDTH);
    action.setImageDescriptor(InternalImages.DESC_MATCH_WIDTH);
    toolBarManager.appendToGroup(match, action);

    toolBarManager.add(new Separator());
  }

  private void contributeAlignToToolBar(IToolBarManager toolBarManager) {
    String align = "Align";
    GroupMarker alignGroup = new GroupMarker(align);
    toolBarManager.add(alignGroup);

    // Horizontal alignments use HORZ icons and vertical ones use VERT icons; the toolbar order is
    // left, right, top, bottom, center, middle.
    IAction action = getAction(GEFActionConstants.ALIGN_LEFT);
    action.setImageDescriptor(InternalImages.DESC_HORZ_ALIGN_LEFT);
    toolBarManager.appendToGroup(align, action);

    action = getAction(GEFActionConstants.ALIGN_RIGHT);
    action.setImageDescriptor(InternalImages.DESC_HORZ_ALIGN_RIGHT);
    toolBarManager.appendToGroup(align, action);

    action = getAction(GEFActionConstants.ALIGN_TOP);
    action.setImageDescriptor(InternalImages.DESC_VERT_ALIGN_TOP);
    toolBarManager.appendToGroup(align, action);

    action = getAction(GEFActionConstants.ALIGN_BOTTOM);
    action.setImageDescriptor(InternalImages.DESC_VERT_ALIGN_BOTTOM);
    toolBarManager.appendToGroup(align, action);

    action = getAction(GEFActionConstants.ALIGN_CENTER);
    action.setImageDescriptor(InternalImages.DESC_HORZ_ALIGN_CENTER);
    toolBarManager.appendToGroup(align, action);

    action = getAction(GEFActionConstants.ALIGN_MIDDLE);
    action.setImageDescriptor(InternalImages.DESC_VERT_ALIGN_MIDDLE);
    toolBarManager.appendToGroup(align, action);

    toolBarManager.add(new Separator());
  }

  private void contributePopulateToToolBar(IToolBarManager toolBarManager) {
    // Skipping the whole body when the hook is false also drops the trailing separator, so no
    // empty section appears.
    if (isPopulateActionsVisible()) {
      String populate = "Populate";
      GroupMarker populateGroup = new GroupMarker(populate);
      toolBarManager.add(populateGroup);

      IAction action = getAction("Populate All");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_ALL));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Sub");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_SUB));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Super");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_SUP));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Assignment");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_ASS));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Implemented");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_DPE));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Implementing");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_DPT));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Parameterize");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_PMR));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Called By");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_CLD));
      toolBarManager.appendToGroup(populate, action);

      action = getAction("Populate Calling");
      action.setImageDescriptor(ImageHelper.getImageDescriptor(ImageConstants.POP_CLG));
      toolBarManager.appendToGroup(populate, action);

      toolBarManager.add(new Separator());
    }
  }

  /**
   * Read by buildActions, declareGlobalActionKeys and contributeEditToToolBar, which must agree so
   * that the undo and redo fields are never read while null.
   */
  protected static boolean isUndoRedoActionsVisible() {
    return true;
  }

  /**
   * A subclass may override this instance hook. The override must return the same value on every
   * call, because buildActions, declareGlobalActionKeys and contributePopulateToToolBar each read
   * it separately.
   */
  protected boolean isPopulateActionsVisible() {
    return true;
  }

  /**
   * Read only by buildActions; this class adds no global key or toolbar button for find.
   */
  protected static boolean isFindActionsVisible() {
    return false;
  }

}
