/*
 * Base Eclipse GEF editor for one lockable diagram, loaded by element id through the subclass's
 * loadDiagram and shown in a flyout-palette graphical viewer. init fetches the root model and
 * creates the edit domain; initializeGraphicalViewer then puts that same root into the viewer,
 * applies grid, snap and zoom preferences, and starts autosave and lock refresh. LockSupport holds
 * the lock and writable state that isWritable, doSave and the title depend on. Preference changes,
 * part-activation events and the highlighting selection (the differences list) feed back into the
 * viewer while the editor is open, and dispose detaches every listener added here.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;
import de.vw.exam.client.common.diagram.edit.AbstractEdgeEditPart;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferences;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.editor.EditorPreferences;
import de.vw.exam.client.common.editor.autosave.AutoSaveTools;
import de.vw.exam.client.common.editor.autosave.EditorPartAutoSaveRunnable;
import de.vw.exam.client.common.editor.autosave.IAutoSave;
import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.common.editor.lock.ILockingEditor;
import de.vw.exam.client.common.editor.lock.LockSupport;
import de.vw.exam.client.common.properties.pages.ExamTabbedPropertySheetPage;
import de.vw.exam.client.common.ui.editor.ILinkedEditor;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.client.utilities.util.editor.IPerspectiveSwitchListener;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.rcp.RCPTools;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AutoexposeHelper;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public abstract class AbstractDiagramEditor<D extends AbstractNodeDiagramTO & LockedObjectTO> extends
        GraphicalEditorWithFlyoutPalette implements IPropertyChangeListener, ITabbedPropertySheetPageContributor,
        ILockingEditor, IAutoSave, ISelectableDiagramEditorPart, IPerspectiveSwitchListener, ILinkedEditor,
        IHighlightingDiagramEditor {

    /**
     * Current diagram model; null only between a reload request and a successful fetch, or after
     * dispose.
     */
    protected D root;

    private final LockSupport lockSupport = new LockSupport();

    /**
     * Model elements currently highlighted as differences; returned live by
     * getHighlightingSelection and rebuilt by setHighlightingSelection.
     */
    protected List<Object> differences = new ArrayList<Object>();

    private IHighlightingIconProvider iconProvider;

    private IWorkbench workbench;

    /**
     * Created once when the class loads, from the running workbench's display, so the workbench
     * must already exist; all editor instances share it.
     */
    private static final Color DEBUG_COLOR = new Color(PlatformUI.getWorkbench().getDisplay(), 197, 219, 174);


    /**
     * Registers for both preference sources so that grid, snap and autosave settings are reapplied
     * to open editors; dispose removes both registrations.
     */
    public AbstractDiagramEditor() {
        DiagramPreferences.getPreferenceStore().addPropertyChangeListener(this);
        EditorPreferences.addPropertyChangeListener(this);
    }


    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        // Every later step casts the input to ExamElementEditorInput, so any other input type is
        // rejected here first.
        Assert.isLegal(input instanceof ExamElementEditorInput, "ExamElementEditorInput required");
        this.workbench = site.getWorkbenchWindow().getWorkbench();
        ExamElementEditorInput eeei = (ExamElementEditorInput) input;
        // Fetches the model before the viewer exists; initializeGraphicalViewer later sees root as
        // non-null and reuses it instead of loading again.
        this.root = loadDiagram(eeei.getElementId(), input.getName());
        // The edit domain is set before super.init so it is already in place when the viewer and
        // palette are created; getEditDomain later casts it to DiagramEditDomain, so subclasses
        // must return one.
        setEditDomain(createDiagramEditDomain());
        super.init(site, input);
        // Registers for part events so that partBroughtToTop can switch perspective;
        // activateSwitching and deactivateSwitching toggle the same registration.
        this.getSite().getPage().addPartListener(this);
        this.lockSupport.loaded(this, this.root);
    }


    @Override
    protected void setInput(IEditorInput input) {
        Assert.isLegal(input instanceof ExamElementEditorInput);
        super.setInput(input);
    }


    public D getRoot() {
        return this.root;
    }


    protected abstract D loadDiagram(String id, String name);


    protected abstract TransactionalEditDomain createDiagramEditDomain();


    @Override
    public void dispose() {
        // Before detaching, the input's tooltip is rewritten through LockSupport.calculateName, so
        // tabs that still show this input carry the name computed for the released state.
        IEditorInput input = this.getEditorInput();
        if (input instanceof ExamElementEditorInput) {
            ExamElementEditorInput eeei = (ExamElementEditorInput) input;
            String text = LockSupport.calculateName(eeei.getFullname(), true, null, false, eeei.getType());
            eeei.setToolTipText(text);
        }
        this.lockSupport.dispose();

        DiagramPreferences.getPreferenceStore().removePropertyChangeListener(this);
        EditorPreferences.removePropertyChangeListener(this);
        this.getSite().getPage().removePartListener(this);
        this.root = null;
        super.dispose();
    }


    @Override
    protected void initializeGraphicalViewer() {
        final GraphicalViewer viewer = this.getGraphicalViewer();
        final ExamElementEditorInput editorInput = (ExamElementEditorInput) this.getEditorInput();
        // Shows the root fetched in init; if init got null, this fetches again and closes the
        // editor when nothing comes back.
        this.loadDiagram(editorInput.getElementId(), editorInput.getName(), viewer);

        this.addDndSupport(viewer);
        // startup is true only here, so the initial zoom is applied once and later preference
        // changes keep the user's zoom.
        this.applyPreferences(viewer, true);
        this.scheduleAutoSave();
        RCPTools.setExamHelp(this.workbench, this.getGraphicalControl(), this);
        this.lockSupport.scheduleLockRefresh();
    }


    public void reloadDiagram() {
        // A dirty editor is first saved with the user's consent; if the save leaves it dirty (not
        // writable or an error), the reload is abandoned so unsaved edits are kept.
        if (this.isDirty()) {
            String msg = "Do you want to save this diagram and reload it now?";
            boolean execute = MessageDialog.openConfirm(this.getEditorSite().getShell(), "Reload", msg);
            if (!execute) {
                return;
            }
            this.doSaveAs();
            if (this.isDirty()) {
                return;
            }
        }
        String id = this.root.getId();
        String name = this.root.getName().getDisplayText();
        GraphicalViewer viewer = this.getGraphicalViewer();
        // Clearing root forces the private loadDiagram to fetch a fresh copy rather than redisplay
        // the current one.
        this.root = null;
        this.loadDiagram(id, name, viewer);
    }


    /**
     * Loads root when it is null, puts it into the viewer and records it with LockSupport. A null
     * result means the element no longer exists, so the user is warned and the editor closes
     * without a save prompt. Exceptions and OutOfMemoryError are reported and then fall through to
     * the code after the try.
     */
    private void loadDiagram(String id, String name, GraphicalViewer viewer) {
        try {
            if (this.root == null) {
                this.root = loadDiagram(id, name);
            }
            if (this.root != null) {
                viewer.setContents(this.root);
                this.lockSupport.loaded(this, this.root);
                return;
            } else {
                String msg = "Unable to load this diagram, because it is already deleted!";
                MessageDialog.openWarning(this.getEditorSite().getShell(), "Reload", msg);
                this.getSite().getPage().closeEditor(this, false);
                return;
            }
        } catch (Exception e) {
            Log.logger(this).error("Load Diagram", e);
        } catch (OutOfMemoryError e) {
            Log.logger(this).error(e, new String[] { "OutOfMemoryError while opening Diagram Editor" });
            String msg = "This program run out of memory.\nPlease save your work and restart this program.";
            MessageDialog.openError(this.getEditorSite().getShell(), "Out of Memory", msg);
        }
        // Only the failure paths get here; a root that loaded but could not be displayed is marked
        // read-only so it cannot be edited or saved.
        if (this.root != null) {
            this.root.setWritable(false);
        }
        this.lockSupport.updateTitle(this, this.root);
    }


    public boolean isWritable() {
        return this.lockSupport.isWritable();
    }


    public void setWritable(boolean isWritable) {
    }


    protected void aquireLocksAtFirstChange() {
        this.lockSupport.aquireLocksAtFirstChange(this, this.root);
    }


    /**
     * Released the locks for the diagram elements.
     */
    public synchronized void releaseLocks() {
        this.lockSupport.releaseLocks();
    }


    /*
     * (non-Javadoc)
     * 
     * @see de.vw.exam.client.common.editor.lock.ILockingEditor#getLocks()
     */
    public void getLocks() {
        // Only a writable root is handed to LockSupport for locking.
        if (this.root.isWritable()) {
            this.lockSupport.addObjectToLock(this.root);
        }
    }


    public boolean isReloadNeeded() {
        return this.lockSupport.isReloadNeeded(this.root);
    }


    @Override
    public void setPartName(String partName) {
        super.setPartName(partName);
    }


    @Override
    public void setTitleToolTip(String text) {
        super.setTitleToolTip(text);
    }


    public void propertyChange(PropertyChangeEvent event) {
        // Every preference change reapplies grid and snap settings, with startup false so zoom is
        // left alone.
        this.applyPreferences(this.getGraphicalViewer(), false);
        final String property = event.getProperty();
        // Autosave is rescheduled only for its own two keys, not for grid or snap changes.
        if (property.equals("auto_save") || property.equals("auto_save_in_min")) {
            this.scheduleAutoSave();
        }
    }


    protected void applyPreferences(GraphicalViewer viewer, boolean startup) {
        IPreferenceStore store = DiagramPreferences.getPreferenceStore();
        viewer.setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, store.getBoolean("snap_to_grid"));
        viewer.setProperty(SnapToGrid.PROPERTY_GRID_VISIBLE, store.getBoolean("show_grid"));
        int gridSize = store.getInt("grid_size");
        // The single grid size gives square cells, e.g. grid_size 10 gives 10 x 10 spacing.
        Dimension dim = new Dimension(gridSize, gridSize);
        viewer.setProperty(SnapToGrid.PROPERTY_GRID_SPACING, dim);
        viewer.setProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED,
                store.getBoolean("pref.snapgeometry"));

        // initial zoom
        if (startup) {
            RootEditPart rep = viewer.getRootEditPart();
            String zoomFactor = store.getString("initial_zoom_factor");
            // Both scalable root types expose a ZoomManager; createRootEditPart returns the
            // freeform one, and any other root type fails here on startup.
            if (rep instanceof ScalableRootEditPart) {
                ((ScalableRootEditPart) rep).getZoomManager().setZoomAsText(zoomFactor);
            } else if (rep instanceof ScalableFreeformRootEditPart) {
                ((ScalableFreeformRootEditPart) rep).getZoomManager().setZoomAsText(zoomFactor);
            } else {
                throw new ClassCastException("unknown root edit part type");
            }
        }
    }


    public void scheduleAutoSave() {
        // Hands this editor both as the part and as the IAutoSave to the autosave scheduler;
        // called again whenever an autosave preference changes.
        AutoSaveTools.autoSave(new EditorPartAutoSaveRunnable(this, this));
    }


    public boolean hasDisposed() {
        return this.lockSupport.hasDisposed();
    }


    protected abstract void addDndSupport(GraphicalViewer viewer);


    /**
     * @return notationSpecific {@link EditPartFactory}
     */
    protected abstract EditPartFactory createEditPartFactory();


    /**
     * The factory is set before the root edit part so that contents added later are turned into
     * edit parts by the notation-specific factory.
     */
    protected void setViewerRootEditPart() {
        final GraphicalViewer viewer = this.getGraphicalViewer();
        viewer.setEditPartFactory(this.createEditPartFactory());
        final RootEditPart rootEditPart = this.createRootEditPart();
        viewer.setRootEditPart(rootEditPart);
    }


    protected RootEditPart createRootEditPart() {
        // Freeform root whose adapter lookup supplies an autoexpose helper, which scrolls the
        // viewport when a drag comes within 18 pixels of any edge.
        return new ScalableFreeformRootEditPart() {

            @SuppressWarnings("unchecked")
            @Override
            public Object getAdapter(Class key) {
                if (key == AutoexposeHelper.class) {
                    return new ExamViewportAutoexposeHelper(this, new Insets(18), true);
                }
                return super.getAdapter(key);
            }

        };
    }


    /**
     * Must be implemented by subclasses, saves their elements and returns a {@link LockedObjectTO} Sub-class of the
     * saved Element.
     */
    protected abstract LockedObjectTO saveDiagram(final D diagramToSave) throws Exception;


    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette#doSaveAs()
     */
    public void doSaveAs() {
        // Save As is disabled through isSaveAsAllowed, but reloadDiagram calls this, so it simply
        // runs a normal save with no progress reporting.
        this.doSave(new NullProgressMonitor());
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette#isSaveAsAllowed()
     */
    public boolean isSaveAsAllowed() {
        return false;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette#doSave(org.eclipse
     * .core.runtime.IProgressMonitor)
     */
    public void doSave(IProgressMonitor monitor) {
        // A read-only diagram is silently not saved; it stays dirty, which makes reloadDiagram
        // abandon its reload.
        if (!this.isWritable()) {
            return;
        }

        try {
            final D root = this.getRoot();
            // The subclass persists the diagram and returns the server's view of it, whose
            // writable flag and lock version are copied onto the local root.
            final LockedObjectTO saved = this.saveDiagram(root);
            this.releaseLocks();
            root.setWritable(saved.isWritable());
            root.setLockVersion(saved.getLockVersion());
            // Marking the save location clears the dirty flag; flush then drops the undo history,
            // so edits made before the save cannot be undone.
            this.getCommandStack().markSaveLocation();
            this.getCommandStack().flush();

        } catch (NonExistentElementException e) {
            String message = "You are trying to save a Diagram referencing a deleted or invisible object. \n\n"
                    + e.getMessage();
            Log.logger(this).error("Error saving Diagram. " + message, e);
            MessageDialog.openError(null, "Error saving Diagram. " + message, e.getMessage());
            return;
        } catch (Exception e) {
            Log.logger(this).error("Error saving Diagram.", e);
            MessageDialog.openError(null, "Error saving Diagram.", e.getMessage());
            return;
        } finally {
            this.releaseLocks();
        }

    }


    /**
     * PROP_DIRTY is fired on every command stack change so the workbench updates the dirty marker
     * and save actions.
     */
    @Override
    public void commandStackChanged(EventObject event) {
        // Notify the registered listeners that there are changes to the Editor
        this.firePropertyChange(IEditorPart.PROP_DIRTY);
        super.commandStackChanged(event);
    }


    protected abstract Class<? extends AbstractCommentTO> getCommentNodeClass();


    protected abstract Class<D> getDiagramClass();


    @SuppressWarnings("unchecked")
    @Override
    public Object getAdapter(Class type) {
        if (type == ZoomManager.class) {
            return this.getZoomManager();
        }
        if (type == IContentOutlinePage.class) {
            return new DiagramEditorOutlinePage(this);
        }
        // Both the diagram class and the comment node class resolve to the viewer's contents
        // model, i.e. the displayed root, not to the selected element.
        if (type == this.getDiagramClass()) {
            return this.getGraphicalViewer().getContents().getModel();
        }
        if (type == this.getCommentNodeClass()) {
            return this.getGraphicalViewer().getContents().getModel();
        }
        if (type == CommandStack.class) {
            return this.getCommandStack();
        }
        // A new tabbed property page is created on each request, with this editor as its
        // contributor.
        if (type == IPropertySheetPage.class) {
            return new ExamTabbedPropertySheetPage(this);
        }
        return super.getAdapter(type);
    }


    @Override
    protected DiagramEditDomain getEditDomain() {
        // Relies on createDiagramEditDomain having returned a DiagramEditDomain; any other
        // TransactionalEditDomain makes this cast throw.
        return (DiagramEditDomain) super.getEditDomain();
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * de.vw.exam.client.common.diagram.editor.ISelectableDiagramEditorPart#getZoomManager
     * ()
     */
    public ZoomManager getZoomManager() {
        return DiagramTools.getZoomManagerFrom(this.getGraphicalViewer());
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * de.vw.exam.client.common.diagram.editor.ISelectableDiagramEditorPart#selectObjects
     * (java.lang.String[])
     */
    public void selectObjects(String[] analyticIDs) {
        DiagramTools.selectObjects(this.getGraphicalViewer(), analyticIDs, this);
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * de.vw.exam.client.common.diagram.editor.ISelectableDiagramEditorPart#getGraphicalViewer
     * ()
     */
    @Override
    public GraphicalViewer getGraphicalViewer() {
        return super.getGraphicalViewer();
    }


    public void partActivated(IWorkbenchPart part) {
    }


    /**
     * Bringing any diagram editor to the top switches to this editor's preferred perspective,
     * except while the debug perspective is active.
     */
    public void partBroughtToTop(IWorkbenchPart part) {
        if ((part instanceof AbstractDiagramEditor) && !RCPTools.isActivePerspective("org.eclipse.debug.ui.DebugPerspective")) {
            RCPTools.showPerspective(this.getPreferredPerspectiveId());
        }
    }


    public void partClosed(IWorkbenchPart part) {
    }


    public void partDeactivated(IWorkbenchPart part) {
    }


    public void partOpened(IWorkbenchPart part) {
    }


    public void activateSwitching() {
        this.getSite().getPage().addPartListener(this);
    }


    public void deactivateSwitching() {
        this.getSite().getPage().removePartListener(this);
    }


    public String getPreferredPerspectiveId() {
        return "perspective.modeler.nonRestricted";
    }


    protected abstract void refreshEditPartChildren(final EObject element);


    @Override
    public List<Object> getHighlightingSelection() {
        return this.differences;
    }


    /**
     * First clears the old highlights, then highlights the new selection, refreshing each affected
     * edit part so its figure shows the change. Elements that have no edit part in this viewer are
     * skipped in both passes, so old ones of that kind stay in differences and new ones are never
     * added.
     */
    @Override
    public void setHighlightingSelection(List<Object> selection) {
        final Map<Object, EditPart> editPartRegistry = this.getGraphicalViewer().getEditPartRegistry();
        // remove old highlightings
        final ArrayList<Object> temp = new ArrayList<Object>(this.differences);
        for (final Object element : temp) {
            final EditPart editPart = editPartRegistry.get(element);
            if (editPart != null) {
                // Argument values are removed by the subclass, which decides which differences
                // entries belong to that edit part.
                if (this.isArgumentValueEditPart(editPart)) {
                    this.removeArgumentValueFromDifferences(editPart);
                } else if (editPart instanceof AbstractEdgeEditPart) {
                    // For an edge edit part, the element is removed only when its model is an edge
                    // transfer object; otherwise it stays highlighted.
                    if (editPart.getModel() instanceof AbstractEdgeTO) {
                        this.differences.remove(element);
                    }
                } else {
                    this.differences.remove(element);
                    if (element instanceof EObject) {
                        // Children are refreshed through the edit part's own editor, which may be
                        // a different diagram editor from this one.
                        if (editPart instanceof AbstractBaseEditPart) {
                            ((AbstractBaseEditPart) editPart).getDgmEditor().refreshEditPartChildren((EObject) element);
                        }
                    }
                }
                editPart.refresh();
            }
        }
        // add new differences
        for (final Object element : selection) {
            final EditPart editPart = editPartRegistry.get(element);
            if (editPart != null) {
                // Only elements shown in this viewer are recorded, so getHighlightingSelection can
                // return fewer items than were passed in.
                this.differences.add(element);
                if (element instanceof EObject) {
                    if (editPart instanceof AbstractBaseEditPart) {
                        ((AbstractBaseEditPart) editPart).getDgmEditor().refreshEditPartChildren((EObject) element);
                    }
                }
                editPart.refresh();
            }
        }
    }


    protected abstract void removeArgumentValueFromDifferences(EditPart editPart);


    protected abstract boolean isArgumentValueEditPart(EditPart editPart);


    @Override
    public void setHighlightingIconProvider(IHighlightingIconProvider provider) {
        this.iconProvider = provider;
    }


    @Override
    public IHighlightingIconProvider getHighlightingIconProvider() {
        return this.iconProvider;
    }


    /**
     * @return - Debug {@link Color}
     */
    public Color getDebugColor() {
        return DEBUG_COLOR;
    }


    @Override
    public ModelElementTO getLinkedElement() {
        return this.getRoot();
    }


    @Override
    public AbstractItemWithLocalIdTO getItemWithLocalId(EditPart editPart) {
        // Returns the edit part's model only when it carries a local id; null edit parts and other
        // model types give null.
        if (editPart == null) {
            return null;
        }

        Object model = editPart.getModel();
        if (model instanceof AbstractItemWithLocalIdTO) {
            return (AbstractItemWithLocalIdTO) model;
        }

        return null;
    }
}
