/*
 * Base GEF edit part that ties a model object to a draw2d figure. On activation it attaches an EMF
 * adapter to the model, whose notifications reach doHandleNotification, and it registers for
 * diagram preference changes; deactivation undoes both. Child figures are inserted into content
 * panes through contentPaneIndexMap, which keeps each pane's children in the same relative order
 * as getChildren(). Subclasses fill in the empty hooks, such as refreshBounds,
 * doHandleNotification, createChildEditPolicies and performDirectEdit.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferences;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.util.DebugTools;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public abstract class AbstractBaseEditPart
      extends AbstractGraphicalEditPart
      implements IPropertyChangeListener {

   /**
    * Maps each content pane to the child edit parts placed in it, in figure order. It is created
    * lazily on the first add, so it stays null until a child visual is added.
    */
   private Map<IFigure, List<EditPart>> contentPaneIndexMap;
   protected boolean isHighlightedSymbol;

   protected final AbstractDiagramEditor<?> dgmEditor;

   public AbstractBaseEditPart(AbstractDiagramEditor<?> dgmEditor) {
      this.dgmEditor = dgmEditor;
   }

   public AbstractDiagramEditor<?> getDgmEditor() {
      return dgmEditor;
   }

   public Object getCastedModel() {
      return getModel();
   }

   /**
    * Resolves the root by walking up the parent chain, so a part that is not yet attached to a
    * parent reports no root.
    */
   @Override
   public org.eclipse.gef.RootEditPart getRoot() {
      if (getParent() != null) {
         return getParent().getRoot();
      }
      return null;
   }

   /**
    * Derived from the root, so it is null whenever getRoot() is null, for example before the part
    * is added to a parent.
    */
   @Override
   public EditPartViewer getViewer() {
      if (getRoot() != null) {
         return getRoot().getViewer();
      }
      return null;
   }

   @Override
   public EditPart getTargetEditPart(Request request) {
      EditPart part = super.getTargetEditPart(request);

      // The target is computed by the superclass. The debug line only records the request and the
      // result when DiagramTools.isTargetingTraced() returns true, and it never changes the
      // returned part.
      if (DiagramTools.isTargetingTraced()) {
         Log.logger(this).debug(
               new StringBuilder(getClass().getSimpleName()).append(".getTargetEditPart()@").append(hashCode())
                     .append(": ").append(DebugTools.values("request", request, "[retval]", part)).toString());
      }

      return part;
   }

   public IFigure getCastedFigure() {
      return getFigure();
   }

   protected AbstractBaseEditPart getCastedParent() {
      return (AbstractBaseEditPart) getParent();
   }

   @Override
   protected void createEditPolicies() {
   }

   protected void doHandleNotification(int evType, Object obj, Notification msg) {
   }

   @Override
   protected void refreshVisuals() {
      super.refreshVisuals();
      // Runs the presentation update and then the bounds hook; here refreshBounds does nothing,
      // and subclasses supply the layout constraint.
      refreshPresentationFigure();
      refreshBounds();
   }

   public void refreshPresentationFigure() {
      if (getFigure() instanceof PresentationFigure) {
         PresentationFigure presentationFigure = (PresentationFigure) getFigure();
         // The cast assumes that any model shown through a PresentationFigure is an EObject; any
         // other model raises ClassCastException.
         presentationFigure.updatePresentation((EObject) getModel());
      }
   }

   protected void refreshBounds() {
   }

   public boolean isResizableSymbol(AbstractNodeTO symbol) {
      return isResizableSymbolType(symbol);
   }

   /**
    * By default no symbol type is resizable; subclasses override this, and isResizableSymbol
    * routes every node check here.
    */
   public boolean isResizableSymbolType(Object symbolTypeIdentifier) {
      return false;
   }

   @Override
   public void activate() {
      // Captured before super.activate() changes the state, so the adapter, the preference
      // listener and the child policies are installed only on the first activation and never
      // twice.
      boolean wasActive = isActive();
      super.activate();

      if (!wasActive) {
         installAdapters();
         DiagramPreferences.getPreferenceStore().addPropertyChangeListener(this);

         List<EditPart> myChildren = getChildren();
         for (int i = 0; i < myChildren.size(); i++) {
            // Lets a subclass add policies to each current child; the default hook does nothing.
            createChildEditPolicies(myChildren.get(i));
         }
      }
   }

   @Override
   public void deactivate() {
      // Only an active part holds the adapter and the listener, so their removal is skipped when
      // the part is already inactive; super.deactivate() runs either way.
      if (isActive()) {
         removeAdapters();
         DiagramPreferences.getPreferenceStore().removePropertyChangeListener(this);
      }
      super.deactivate();
   }

   protected void addChildVisual(EditPart childEditPart, int index) {
      IFigure childFigure = ((GraphicalEditPart) childEditPart).getFigure();
      IFigure contentPane = getContentPaneFor(childEditPart);

      if (contentPane != null) {
         // The figure goes into the pane at the position computed by addToContentPaneIndexMap, not
         // at the edit-part index, because a pane may hold only some of the children. If
         // getContentPaneFor returns null, the child gets no figure and is not recorded in the
         // map.
         contentPane.add(childFigure, addToContentPaneIndexMap(childEditPart, contentPane, index));
      }
   }

   protected void removeChildVisual(EditPart childEditPart) {
      IFigure childFigure = ((GraphicalEditPart) childEditPart).getFigure();
      IFigure contentPane = getContentPaneFor(childEditPart);

      if (contentPane != null) {
         contentPane.remove(childFigure);
      }
      // Runs even when the pane is null, so the child's map entry is dropped in every case.
      removeFromContentPaneIndexMap(childEditPart);
   }

   @Override
   protected void reorderChild(EditPart child, int index) {
      IFigure fig = ((GraphicalEditPart) child).getFigure();
      // Assumes the child figure currently has a parent figure.
      LayoutManager layout = fig.getParent().getLayoutManager();
      // The constraint is read before the figure is removed and reapplied after it is re-added, so
      // the child keeps its bounds or other constraint when it moves.
      Object constraint = null;

      if (layout != null) {
         constraint = layout.getConstraint(fig);
      }
      removeChildVisual(child);
      // The children list is reordered before addChildVisual because addToContentPaneIndexMap
      // reads the neighbours at index-1 and index+1 from it.
      List<Object> myChildren = getChildren();
      myChildren.remove(child);
      myChildren.add(index, child);
      addChildVisual(child, index);
      setLayoutConstraint(child, fig, constraint);
   }

   protected IFigure getContentPaneFor(EditPart child) {
      return getContentPane();
   }

   protected void createChildEditPolicies(EditPart child) {
   }

   protected EditPart getEditPartByModel(Object model) {
      // Looks the model up in the viewer's edit part registry; a model that is not registered
      // gives null.
      return (EditPart) getViewer().getEditPartRegistry().get(model);
   }

   // CONTENT PANE INDEX HANDLING

   public int addToContentPaneIndexMap(EditPart editpart, IFigure contentPane, int externalIndex) {
      // Expects getChildren() to already hold editpart at externalIndex, so its neighbours are the
      // parts just before and after it. Index 0 has no preceding neighbour, and the last index has
      // no following one.
      EditPart previousEP = null, nextEP = null;
      List<EditPart> myChildren = getChildren();

      if (externalIndex > 0)
         previousEP = myChildren.get(externalIndex - 1);

      if (externalIndex < myChildren.size() - 1)
         nextEP = myChildren.get(externalIndex + 1);

      if (contentPaneIndexMap == null)
         contentPaneIndexMap = new HashMap<IFigure, List<EditPart>>();
      List<EditPart> contentPaneList = contentPaneIndexMap.get(contentPane);

      if (contentPaneList == null) {
         contentPaneList = new ArrayList<EditPart>();
         contentPaneIndexMap.put(contentPane, contentPaneList);
      }

      // The position defaults to the end of the pane list. A neighbour found in this pane
      // overrides it, and the following neighbour wins over the preceding one. Example: with
      // children A, B, C, B at externalIndex 1 and a pane list [A, C], A gives 1 and C also gives
      // 1. B is inserted at 1, giving [A, B, C], and 1 is returned as the figure index.
      int index = contentPaneList.size();

      if (previousEP != null) {
         int previousIndex = contentPaneList.indexOf(previousEP);

         if (previousIndex != -1)
            index = previousIndex + 1;
      }

      if (nextEP != null) {
         int nextIndex = contentPaneList.indexOf(nextEP);

         if (nextIndex != -1)
            index = nextIndex;
      }
      contentPaneList.add(index, editpart);
      return index;
   }

   public void removeFromContentPaneIndexMap(EditPart child) {

      // A null map means nothing was ever added. Otherwise the search goes through every pane
      // list, removes the first occurrence it finds and stops.
      if (contentPaneIndexMap != null) {

         for (Iterator iterator = contentPaneIndexMap.values().iterator(); iterator.hasNext();) {
            List<EditPart> contentPaneList = (List<EditPart>) iterator.next();
            int index = contentPaneList.indexOf(child);

            if (index != -1) {
               contentPaneList.remove(index);
               return;
            }
         }
      }
   }

   public void propertyChange(PropertyChangeEvent event) {
   }

   protected void performDirectEdit(Request req) {
   }

   @Override
   public void performRequest(Request req) {
      // Direct edit requests and open requests, such as a double click, both go to
      // performDirectEdit; every other request type goes to the superclass.
      if (RequestConstants.REQ_DIRECT_EDIT.equals(req.getType()) || RequestConstants.REQ_OPEN.equals(req.getType())) {
         performDirectEdit(req);
      }
      else {
         super.performRequest(req);
      }
   }

   protected Adapter createAdapter() {
      // Forwards each model notification to doHandleNotification, so subclasses react to model
      // changes by overriding that hook.
      return new EMFAdapter() {

         @Override
         protected void handleNotification(int evType, Object obj, Notification msg) {
            doHandleNotification(evType, obj, msg);
         }
      };
   }

   /**
    * Initialised as a field, after the superclass constructor and through the overridable
    * createAdapter, so a subclass override supplies the instance. The same instance is added in
    * installAdapters and removed in removeAdapters.
    */
   protected final Adapter adapter = createAdapter();

   public Notifier getPrimaryNotifier() {
      // The model must be an EMF Notifier, because installAdapters and removeAdapters attach the
      // adapter through this cast.
      return (Notifier) getCastedModel();
   }

   protected void installAdapters() {
      getPrimaryNotifier().eAdapters().add(adapter);
   }

   protected void removeAdapters() {
      getPrimaryNotifier().eAdapters().remove(adapter);
   }

   public String getEditPartId() {
      String prefix = getClass().getName();
      return prefix;
   }

   /**
    * @param highlighted whether the symbol is highlighted
    */
   public void setHighlightedSymbol(boolean highlighted) {
      // The flag is stored first and refreshVisuals runs afterwards, so the figure can show the
      // new state.
      this.isHighlightedSymbol = highlighted;
      refreshVisuals();
   }

   /**
    * @return whether the symbol is highlighted
    */
   public boolean isHighlightedSymbol() {
      return this.isHighlightedSymbol;
   }

}
