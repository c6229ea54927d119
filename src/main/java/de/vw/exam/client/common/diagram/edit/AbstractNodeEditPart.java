/*
 * Base edit part for diagram nodes whose model is an AbstractNodeTO. It installs the symbol
 * component and node policies and derives incoming and outgoing connections from the model's edge
 * lists. Every connection is anchored on the node figure's bounds, and the figure's bounds are set
 * from the model into an XYLayout parent. Direct editing goes through a lazily created
 * DirectEditManager that subclasses supply.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.common.diagram.policies.SymbolComponentEditPolicy;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.tools.DirectEditManager;

public abstract class AbstractNodeEditPart
      extends AbstractBaseEditPart
      implements NodeEditPart {

   public AbstractNodeEditPart(AbstractDiagramEditor<?> dgmEditor) {
      super(dgmEditor);
   }

   /**
    * Cached after the first non-null result of createDirectEditManager.
    */
   private DirectEditManager directManager = null;

   @Override
   public AbstractNodeTO getCastedModel() {
      return (AbstractNodeTO) super.getCastedModel();
   }

   @Override
   protected Adapter createAdapter() {
      // Replaces the base adapter with an EMFDiagramItemAdapter. The base class calls
      // createAdapter while initialising its adapter field, so this override supplies the
      // installed instance.
      return new EMFDiagramItemAdapter() {

         @Override
         protected void handleNotification(int evType, Object obj, Notification msg) {
            doHandleNotification(evType, obj, msg);
         }
      };
   }

   @Override
   protected void createEditPolicies() {
      super.createEditPolicies();
      installEditPolicy(EditPolicy.COMPONENT_ROLE, new SymbolComponentEditPolicy<AbstractNodeTO>());
      installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, getNodeEditPolicy());
   }

   protected abstract NodeEditPolicy getNodeEditPolicy();

   protected List<?> getModelSourceConnections() {
      try {
         // Outgoing edges become source connections. Any exception is printed and yields an empty
         // list, so a failing model leaves the node without connections instead of stopping the
         // refresh.
         return getCastedModel().getOutEdges();
      }
      catch (Exception e) {
         e.printStackTrace();
         return Collections.emptyList();
      }
   }

   protected List<?> getModelTargetConnections() {
      try {
         return getCastedModel().getInEdges();
      }
      catch (Exception e) {
         e.printStackTrace();
         return Collections.emptyList();
      }
   }

   public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
      // All four anchor methods return a new ChopboxAnchor on the node's figure, so connections
      // and their feedback meet the figure's bounding box along the line toward the other end.
      return new ChopboxAnchor(getFigure());
   }

   public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
      return new ChopboxAnchor(getFigure());
   }

   public ConnectionAnchor getSourceConnectionAnchor(Request request) {
      return new ChopboxAnchor(getFigure());
   }

   public ConnectionAnchor getTargetConnectionAnchor(Request request) {
      return new ChopboxAnchor(getFigure());
   }

   protected DirectEditManager createDirectEditManager() {
      return null;
   }

   @Override
   protected void performDirectEdit(Request req) {
      // Direct edit opens only for parts that implement IRefElementTOEditPart and currently have a
      // referenced element.
      if (this instanceof IRefElementTOEditPart && ((IRefElementTOEditPart) this).getRefElementTO() != null) {
         showDirectManager();
      }
   }

   protected void showDirectManager() {
      // The default factory returns null, so nothing is shown unless a subclass overrides it. A
      // null result leaves the field null, so creation is tried again on every call.
      if (directManager == null) {
         directManager = createDirectEditManager();
      }
      if (directManager != null) {
         directManager.show();
      }
   }

   @Override
   protected void refreshVisuals() {
      super.refreshVisuals();
      refreshBounds();
   }

   @Override
   protected void refreshBounds() {
      AbstractNodeTO symbol = getCastedModel();
      // The figure must already have a parent. Assert.isLegal throws IllegalArgumentException
      // unless that parent's layout is an XYLayout, because the constraint set here is a
      // rectangle.
      LayoutManager lm = getFigure().getParent().getLayoutManager();
      // must have an XYLayout for Rectangle Layout constraints
      Assert.isLegal(lm instanceof XYLayout, "must have XYLayout or derived for Rectangle layout constraints");
      setLayoutConstraint(this, getFigure(), DiagramTools.getBounds(symbol));
   }

}
