/*
 * Base GEF connection edit part for diagram edges whose model is an AbstractEdgeTO. The figure is
 * routed by a BendpointConnectionRouter, and its bendpoints come from the model's waypoint string.
 * While the part is active, an EMF adapter on the model forwards changes to doHandleNotification,
 * which refreshes either the connection ends or the visuals depending on the feature. The part
 * also listens to diagram preferences, and subclasses provide the node edit policy.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.draw2d.WaypointsPersister;
import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.isolate.policies.IsolateConnectionEditPolicy;
import de.vw.exam.client.common.diagram.policies.EdgeBendpointEditPolicy;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferences;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.util.DebugTools;
import de.vw.exam.shared.ws1.anyeditor.AbstractEdgeTO;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractEdgeEditPart
      extends AbstractConnectionEditPart
      implements IPropertyChangeListener {

   /**
    * Taken from the workbench when the class is initialised, so loading this class needs a running
    * PlatformUI workbench.
    */
   private static final Display DISPLAY = PlatformUI.getWorkbench().getDisplay();

   /**
    * A system color owned by the Display; it is shared and is not disposed here.
    */
   protected Color red = DISPLAY.getSystemColor(SWT.COLOR_RED);
   protected final Adapter adapter;
   protected final AbstractDiagramEditor<?> dgmEditor;

   public AbstractEdgeEditPart(AbstractDiagramEditor<?> dgmEditor) {
      this.dgmEditor = dgmEditor;
      // Created after dgmEditor is set; the same instance is later added to and removed from the
      // model's adapters.
      adapter = createAdapter();
   }

   @Override
   protected void createEditPolicies() {
      // Installs the component, node, endpoint and bendpoint policies; the node policy comes from
      // the subclass through getNodeEditPolicy.
      installEditPolicy(EditPolicy.COMPONENT_ROLE, new IsolateConnectionEditPolicy());
      installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, getNodeEditPolicy());
      installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
      installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new EdgeBendpointEditPolicy());
   }

   protected abstract NodeEditPolicy getNodeEditPolicy();

   protected void refreshBendpoints() {
      // The waypoint string is parsed into points, and each point becomes an absolute bendpoint.
      // The resulting list is the routing constraint that the BendpointConnectionRouter reads.
      List<Point> bendpoints = WaypointsPersister.fromString(((AbstractEdgeTO) getModel()).getWaypoints());
      List<AbsoluteBendpoint> constraint = new ArrayList<AbsoluteBendpoint>(bendpoints.size());
      for (Point bendPoint : bendpoints) {
         constraint.add(new AbsoluteBendpoint(bendPoint));
      }
      getConnectionFigure().setRoutingConstraint(constraint);
   }

   @Override
   protected void refreshVisuals() {
      refreshPresentationFigure();

      // A new router is installed only when a different one is present, and this happens before
      // refreshBendpoints, so the absolute bendpoint list is read by a bendpoint router.
      if (!(getConnectionFigure().getConnectionRouter() instanceof BendpointConnectionRouter)) {
         getConnectionFigure().setConnectionRouter(new BendpointConnectionRouter());
      }
      refreshBendpoints();
      super.refreshVisuals();
   }

   protected void refreshPresentationFigure() {
      if (getFigure() instanceof PresentationFigure) {
         PresentationFigure presentationFigure = (PresentationFigure) getFigure();
         // Unlike the node base class, this casts the model to AbstractEdgeTO.
         presentationFigure.updatePresentation((AbstractEdgeTO) getModel());
      }
   }

   public Notifier getCastedModel() {
      return (Notifier) getModel();
   }

   protected IFigure getCastedFigure() {
      return getFigure();
   }

   protected IFigure createFigure() {
      IFigure f = super.createFigure();
      return f;
   }

   @Override
   public EditPart getTargetEditPart(Request request) {
      EditPart part = super.getTargetEditPart(request);

      if (DiagramTools.isTargetingTraced()) {
         Log.logger(this).debug(
               new StringBuilder(getClass().getSimpleName()).append(".getTargetEditPart()@").append(hashCode())
                     .append(": ").append(DebugTools.values("request", request, "[retval]", part)).toString());
      }

      return part;
   }

   protected Adapter createAdapter() {
      return new EMFAdapter() {

         @Override
         protected void handleNotification(int evType, Object obj, Notification msg) {
            doHandleNotification(evType, obj, msg);
         }
      };
   }

   @Override
   public void activate() {
      // Returns early if already active, so the adapter and the preference listener are registered
      // only once.
      if (isActive()) {
         return;
      }
      super.activate();
      installAdapters();
      DiagramPreferences.getPreferenceStore().addPropertyChangeListener(this);
   }

   @Override
   public void deactivate() {
      if (!isActive()) {
         return;
      }
      // The adapter is removed before super.deactivate() and the preference listener after it; an
      // inactive part returns at once.
      removeAdapters();
      super.deactivate();
      DiagramPreferences.getPreferenceStore().removePropertyChangeListener(this);
   }

   protected void installAdapters() {
      ((Notifier) getModel()).eAdapters().add(adapter);
   }

   protected void removeAdapters() {
      ((Notifier) getModel()).eAdapters().remove(adapter);
   }

   protected void doHandleNotification(int evType, Object obj, Notification msg) {
      // Only notifications whose object is an AbstractEdgeTO are handled. NO_FEATURE_ID means the
      // changed feature is not one of AbstractEdgeTO's, so the notification is ignored.
      if (obj instanceof AbstractEdgeTO) {

         int featureId = msg.getFeatureID(AbstractEdgeTO.class);

         if (featureId == Notification.NO_FEATURE_ID) {
            return;
         }

         // Only value and list changes are handled; other event types, such as MOVE, fall through
         // to the outer default and are ignored.
         switch (evType) {
            case Notification.SET:
            case Notification.UNSET:
            case Notification.ADD:
            case Notification.ADD_MANY:
            case Notification.REMOVE:
            case Notification.REMOVE_MANY:
               // Features 2 and 3 refresh the connections that start or end at this edge. Any
               // other feature reruns refreshVisuals, which also reloads the bendpoints.
               switch (featureId) {
                  // edge endpoint features
                  case 2:
                  case 3:
                  {
                     refreshTargetConnections();
                     refreshSourceConnections();
                  }
                  break;
                  default: {
                     refreshVisuals();
                  }
                  break;
               }
            default:
               break;
         }
      }
   }

   public void propertyChange(PropertyChangeEvent event) {
   }

   public String getEditPartId() {
      String prefix = getClass().getName();
      return prefix;
   }

   public AbstractDiagramEditor<?> getDgmEditor() {
      return dgmEditor;
   }

}
