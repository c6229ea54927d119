package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.common.diagram.actions.AutoZoomAction;
import de.vw.exam.client.common.diagram.actions.DeleteSymbolAction;
import de.vw.exam.client.common.diagram.actions.DiagramPrintPreviewAction;
import de.vw.exam.client.common.diagram.actions.PrintDiagramAction;
import de.vw.exam.client.common.diagram.actions.ZoomSelectedAction;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;
import de.vw.exam.shared.ws1.browser.devel.BrowserTOFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.AlignmentAction;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.MatchHeightAction;
import org.eclipse.gef.ui.actions.MatchWidthAction;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.SelectAllAction;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class DiagramEditor<D extends AbstractNodeDiagramTO> extends AbstractDiagramEditor<D> {
	
	protected MatchWidthAction matchWidth;
	protected MatchHeightAction matchHeight;
	protected AlignmentAction alignLeft;
	protected AlignmentAction alignRight;
	protected AlignmentAction alignTop;
	protected AlignmentAction alignBottom;
	protected AlignmentAction alignCenter;
	protected AlignmentAction alignMiddle;
	protected AutoZoomAction autoZoom;
	protected ZoomSelectedAction zoomSelected;
	protected IAction zoomIn;
	protected IAction zoomOut;
	protected SelectAllAction selectAll;
	protected DeleteSymbolAction deleteSymbolAction;
	protected PrintAction printPreviewAction; 
	protected PrintAction printAction;
	protected KeyHandler keyHandler;
	protected ActionFactory.IWorkbenchAction rename;
	protected IAction undo;
	protected IAction redo;
	protected ActionRegistry actionRegistry;

	@Override 
	protected void createActions() {
		super.createActions();
		
		String id;
		//rename (direct edit)
		id = ActionFactory.RENAME.getId();
		IAction action = new DirectEditAction(this);
		action.setId(id);
		action.setAccelerator(SWT.F2);
		action.setActionDefinitionId(id);
		actionRegistry = this.getActionRegistry(); 
		actionRegistry.registerAction(action);
		getSelectionActions().add(id);
		
		//delete symbol
		deleteSymbolAction = createDeleteAction();
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteSymbolAction);
		getEditorSite().getActionBars().updateActionBars();
		
		printPreviewAction = new DiagramPrintPreviewAction(getEditorSite().getPart());
		actionRegistry.registerAction(printPreviewAction); 

		printAction = new PrintDiagramAction(getEditorSite().getPart()); 
		actionRegistry.registerAction(printAction); 

		rename = ActionFactory.RENAME.create(getSite().getWorkbenchWindow());
		rename.setText("Edit...");
		rename.setToolTipText("Edit...");
		
		undo = getActionRegistry().getAction(ActionFactory.UNDO.getId());
		undo.setActionDefinitionId("org.eclipse.ui.edit.undo");
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), undo);
		getEditorSite().getActionBars().updateActionBars();
		
		redo = getActionRegistry().getAction(ActionFactory.REDO.getId());
		redo.setActionDefinitionId("org.eclipse.ui.edit.redo");
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), redo);
		getEditorSite().getActionBars().updateActionBars();
		
		//visual actions
		matchHeight = new MatchHeightAction(getEditorSite().getPart()) {
			@Override
			protected List getSelectedObjects() {
				List list = super.getSelectedObjects();
				return DiagramEditor.this.getSelectedObjectsForMatchAction(list);
			}
			
			@Override
			protected void execute(Command command) {				
				if (command == null || !command.canExecute()) {
					return;
				}
				
				command.setLabel("Match Height");
				getCommandStack().execute(command);
			}
		};
		
		matchWidth = new MatchWidthAction(getEditorSite().getPart()) {
			@Override
			protected List getSelectedObjects() {
				List list = super.getSelectedObjects();
				return DiagramEditor.this.getSelectedObjectsForMatchAction(list);			
			}
			
			@Override
			protected void execute(Command command) {				
				if (command == null || !command.canExecute()) {
					return;
				}				
				command.setLabel("Match Width");
				getCommandStack().execute(command);
			}
		};

		alignLeft = new AlignmentAction(getEditorSite().getPart(), PositionConstants.LEFT);

		alignRight = new AlignmentAction(getEditorSite().getPart(), PositionConstants.RIGHT);

		alignTop = new AlignmentAction(getEditorSite().getPart(), PositionConstants.TOP);

		alignBottom = new AlignmentAction(getEditorSite().getPart(), PositionConstants.BOTTOM);

		alignCenter = new AlignmentAction(getEditorSite().getPart(), PositionConstants.CENTER);

		alignMiddle = new AlignmentAction(getEditorSite().getPart(), PositionConstants.MIDDLE);
	}

	protected DeleteSymbolAction createDeleteAction() {
		return new DeleteSymbolAction(this);
	}
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);
		
		if (this.equals(part) && selection instanceof IStructuredSelection) {
			updateDiagramAction(selection);			
		}
	}
	
	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		if ( containsInvisibleReferences() ) {
			MessageDialog.openWarning (
					this.getSite().getShell(),
					"Invisible References detected",
					getMessageForInvisibleElements()
			);
		}
	}
	
	@Override
	public void dispose() {
		rename.dispose();
		super.dispose();
	}
	
	protected boolean containsInvisibleReferences() {
		if (root.getContext() != null && root.getContext().getContainedElementsPool() != null) {
			for ( ModelElementTO elem : root.getContext().getContainedElementsPool() ) {
				if ( !elem.isVisible() ) {
					return true;
				}
			}
		}
		return false;
	}
	
	protected String getMessageForInvisibleElements() {
		return ("This editor contains references to Elements, that have been deleted or are not visible to you due to missing access rights. "+
				"You can edit the contents but you are NOT ALLOWED TO SAVE as long as those references have not been removed.\n");
	}
	
	protected void updateDiagramAction(ISelection selection) {		
	}
	
	protected void refreshDiagramAction() {		
	}

	public String getContributorId() {
		return "de.vw.exam.client.properties.browsercontribution";
	}

	protected void registerSelectionAction(SelectionAction ... selActions) {
		List<String> selectionActions = getSelectionActions();	
		
		for (SelectionAction sel : selActions) {
			actionRegistry.registerAction(sel);
			selectionActions.add(sel.getId());
		}
	}
	
	protected void createMenuManager() {		
		ContextMenuProvider c = new ContextMenuProvider(getGraphicalViewer()) { 
			public void buildContextMenu(IMenuManager menu) { 
				menu.add(new GroupMarker("show"));
				menu.add(new GroupMarker("op"));
								
				menu.add(new Separator("undoredo"));
				menu.appendToGroup("undoredo", undo);
				menu.appendToGroup("undoredo", redo);
				
				menu.add(new Separator("edit"));
				menu.appendToGroup("edit", rename);
				menu.appendToGroup("edit", actionRegistry.getAction(deleteSymbolAction.getId()));
				
				menu.add(new Separator("editEnhanced"));
							
				menu.add(new Separator("visual"));
							
				MenuManager matchMenu = new MenuManager("Match","Match"); //$NON-NLS-1$ //$NON-NLS-2$
				menu.appendToGroup("visual", matchMenu); //$NON-NLS-1$
				matchMenu.add(matchHeight);
				matchMenu.add(matchWidth);
							
				MenuManager alignMenu = new MenuManager("Align","Align"); //$NON-NLS-1$ //$NON-NLS-2$
				menu.appendToGroup("visual", alignMenu); //$NON-NLS-1$
				alignMenu.add(alignTop);
				alignMenu.add(alignBottom);
				alignMenu.add(alignLeft);				
				alignMenu.add(alignRight);
				alignMenu.add(alignCenter);
				alignMenu.add(alignMiddle);
							
				MenuManager zoomMenu = new MenuManager("Zoom","Zoom"); //$NON-NLS-1$ //$NON-NLS-2$
				menu.appendToGroup("visual", zoomMenu); //$NON-NLS-1$
				zoomMenu.add(actionRegistry.getAction(GEFActionConstants.ZOOM_IN));
				zoomMenu.add(actionRegistry.getAction(GEFActionConstants.ZOOM_OUT));
				zoomMenu.add(autoZoom);
				zoomMenu.add(zoomSelected);
				
				addToPopup(menu);
											
				menu.add(new Separator("print")); //$NON-NLS-1$ 
				menu.appendToGroup("print", actionRegistry.getAction(printPreviewAction.getId())); //$NON-NLS-1$
				menu.appendToGroup("print", actionRegistry.getAction(printAction.getId())); //$NON-NLS-1$

				menu.add(new Separator("additions"));  //$NON-NLS-1$ 
			} 
		};
		
		getGraphicalViewer().setContextMenu(c);
		getSite().registerContextMenu(c.getId(), c, getGraphicalViewer());
	}
	
	/**
	 * Adds required menu items to the context menu 
	 */
	protected abstract void addToPopup(IMenuManager menu);
	
	protected void fillSelectionActions() {
		registerSelectionAction(matchWidth);
		registerSelectionAction(matchHeight);

		registerSelectionAction(alignLeft);
		registerSelectionAction(alignRight);			
		registerSelectionAction(alignTop);
		registerSelectionAction(alignBottom);
		registerSelectionAction(alignCenter);
		registerSelectionAction(alignMiddle);
		
		deleteSymbolAction.setSelectionProvider(getGraphicalViewer());
		registerSelectionAction(deleteSymbolAction);
	}
	
	protected List<Object> getSelectedObjectsForMatchAction(List<?> selectedObjects) {
		List<Object> ret = new ArrayList<>();
		for (Object obj : selectedObjects) {			
			if (filterSelectedObjectForMatchAction(obj)) {
				continue;
			}
			
			ret.add(obj);
		}
		
		return ret;
	}
	
	protected boolean filterSelectedObjectForMatchAction(Object obj) {
		return false;
	}

	protected void configureHandler() {
		IHandlerService service = getEditorSite().getService(IHandlerService.class);
		service.activateHandler(zoomIn.getActionDefinitionId(),new ActionHandler(zoomIn));
	    service.activateHandler(zoomOut.getActionDefinitionId(),new ActionHandler(zoomOut));
	    
		keyHandler = new KeyHandler();
		this.getGraphicalViewer().setKeyHandler(keyHandler);
		keyHandler.put(KeyStroke.getPressed('+', SWT.KEYPAD_ADD, 0),getActionRegistry().getAction(GEFActionConstants.ZOOM_IN));
		keyHandler.put(KeyStroke.getPressed('-', SWT.KEYPAD_SUBTRACT, 0), getActionRegistry().getAction(GEFActionConstants.ZOOM_OUT));
		// characters below are the control characters produced by Ctrl+Z, Ctrl+Y and Ctrl+A
		keyHandler.put(KeyStroke.getPressed('\u001a', 122, SWT.CTRL), getActionRegistry().getAction(ActionFactory.UNDO.getId()));
		keyHandler.put(KeyStroke.getPressed('\u0019', 121, SWT.CTRL), getActionRegistry().getAction(ActionFactory.REDO.getId()));
		keyHandler.put(KeyStroke.getPressed(SWT.F2, 0), getActionRegistry().getAction(ActionFactory.RENAME.getId()));
		keyHandler.put(KeyStroke.getPressed('\u0001', 97, SWT.CTRL), getActionRegistry().getAction(ActionFactory.SELECT_ALL.getId()));
	}
	
	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
	
		setViewerRootEditPart();
				
		ZoomManager zoomManager = getZoomManager();
		if (zoomManager != null) {
			double[] zoomLevels = new double[] { .10, .25, .50, .75, 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0 };
			zoomManager.setZoomLevels(zoomLevels);
			zoomManager.setZoom(1.0); // set default zoom to 100%
			List<String> zoomContributions = new ArrayList<>();
			zoomContributions.add(ZoomManager.FIT_ALL);
			zoomManager.setZoomLevelContributions(zoomContributions);
			
			zoomManager.setZoomAnimationStyle(ZoomManager.ANIMATE_NEVER);

			zoomIn = new ZoomInAction(zoomManager);
			zoomIn.setAccelerator('+');
			getActionRegistry().registerAction(zoomIn);
			
			zoomOut = new ZoomOutAction(zoomManager);
			zoomOut.setAccelerator('-');
			getActionRegistry().registerAction(zoomOut);
			
			autoZoom = new AutoZoomAction(zoomManager); 
			getActionRegistry().registerAction(autoZoom);

			zoomSelected = new ZoomSelectedAction(zoomManager, getGraphicalViewer());
			getActionRegistry().registerAction(zoomSelected);				
		}
		
		selectAll = new SelectAllAction(getEditorSite().getPart());
		getActionRegistry().registerAction(selectAll);
		
		fillSelectionActions();
		
		createMenuManager();
		
		configureHandler();
	}

	/**
	 *  Method for initializing comment nodes for the associated diagram type
	 */
	protected PaletteEntry createNoteEntry(String itemName, String pluginId, String iconPath, String icon) {
		DialogSymbolCreationFactory fac = new DialogSymbolCreationFactory(getCommentNodeClass());	
		return createDialogCreationToolEntry(itemName, fac, pluginId, iconPath, icon);
	}
	
	protected PaletteEntry createDialogCreationToolEntry(String itemName, DialogSymbolCreationFactory fac, String pluginId, String iconPath, String icon) {
		ExamImageDescriptor imgObj = new ExamImageDescriptor(pluginId, iconPath+icon);
		ImageDescriptor imgDesc = ImageHelper.getImageDescriptor(imgObj);
		return createDialogCreationToolEntry(itemName, fac, imgDesc);
	}
	
	protected PaletteEntry createDialogCreationToolEntry(String itemName, DialogSymbolCreationFactory fac, ImageDescriptor imgDesc) {
		CreationToolEntry entry = new CreationToolEntry(itemName, itemName, fac, imgDesc, imgDesc){
			@Override
			public Tool createTool() {
				DialogCreationTool dialogTool = new DialogCreationTool();
				dialogTool.setProperties(getPartProperties());
				dialogTool.setFactory(fac);
				return dialogTool;
			}
		};	
		return entry;
	}
	
	protected PaletteEntry createElementEntry(ElementKind kind) {
		DialogSymbolCreationFactory fac = new DialogSymbolCreationFactory(kind);	
		BrowserElementTO elm = BrowserTOFactory.create(kind);
		final IWorkbenchAdapter adp = ExamAdapterManager.getAdapter(elm, IWorkbenchAdapter.class);
		ImageDescriptor imgDesc = adp.getImageDescriptor(elm);

		return createDialogCreationToolEntry(EnumPresentation.getLabel(kind), fac, imgDesc);
	}
}
