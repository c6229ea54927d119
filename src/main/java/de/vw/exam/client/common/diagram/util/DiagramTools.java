package de.vw.exam.client.common.diagram.util;

import de.vw.exam.client.common.diagram.editor.ISelectableDiagramEditorPart;
import de.vw.exam.client.common.diagram.preferences.DiagramPreferences;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.client.utilities.util.util.Util;
import de.vw.exam.shared.ws1.ad.ADAbstractNodeTO;
import de.vw.exam.shared.ws1.ad.ADAbstractRegionTO;
import de.vw.exam.shared.ws1.ad.ADAbstractStartNodeTO;
import de.vw.exam.shared.ws1.ad.ADActivityDiagramCTO;
import de.vw.exam.shared.ws1.ad.ADCommentLinkTO;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.ad.ADEndNodeTO;
import de.vw.exam.shared.ws1.ad.ADJoinForkRegionTO;
import de.vw.exam.shared.ws1.ad.ADMultiStartNodeTO;
import de.vw.exam.shared.ws1.ad.ADPassageNodeTO;
import de.vw.exam.shared.ws1.ad.ADStartNodeTO;
import de.vw.exam.shared.ws1.ad.ADSubActivityRegionTO;
import de.vw.exam.shared.ws1.ad.ADSynchronizedRegionTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractItemWithLocalIdTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.devel.BooleanConverter;
import de.vw.exam.shared.ws1.basetypes.devel.IdUtil;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;

/**
 * Static helpers only. The private constructor prevents instances.
 */
public class DiagramTools {
    /** Tracepath for finding out details */
    public static final String TRACE_DETAIL = "/debug/TraceDiagramDetail";
    public static final String TRACE_TARGETING = "/debug/TraceDiagramTargeting";
    
    private DiagramTools() {
    }

    /**
     * Selects the GEF EditParts whose represented model elements have one
     * of the supplied local ids and reveals the first selected one.
     * 
     * @param gv
     *            The GEF graphical viewer.
     * @param localIds
     *            The ids of the elements which must be selected.
     * @param editor
     *            Editor mapping edit parts to their model elements.
     */
    public static void selectObjects(GraphicalViewer gv, String[] localIds, 
                                     ISelectableDiagramEditorPart editor) {
        // Clears the previous selection first, so afterwards only parts for the given ids are
        // selected.
        gv.deselectAll();
        for (String localId : localIds) {
            // Null or empty ids are skipped.
            if (!Util.isEmpty(localId)) {
                // The reduced local id is preferred. If it comes out empty, the id is matched
                // exactly as passed.
                String myLocalId = IdUtil.getLocalId(localId);
                if (Util.isEmpty(myLocalId)) {
                    appendSelection(gv, localId, editor);
                } else {
                    appendSelection(gv, myLocalId, editor);
                }
            }
        }
        // Only the first selected part is revealed. When nothing matched, the viewer is not
        // scrolled.
        if (gv.getSelectedEditParts().size() > 0) {
            EditPart ep = (EditPart) gv.getSelectedEditParts().get(0);
            gv.reveal(ep);
        }
    }
    
    /**
     * Adds the first selectable edit part whose element has the given local id
     * to the selection of the viewer.
     * 
     * @param viewer
     * @param localId
     * @param editor
     */
    private static void appendSelection(GraphicalViewer viewer, String localId,
                                        ISelectableDiagramEditorPart editor) {
        if (localId == null)
            return;

        EditPart targetElement = null;
        
        // The loop stops at the first selectable match, so at most one part per id is appended.
        for (Object item : viewer.getEditPartRegistry().values()) {
            if (!(item instanceof EditPart))
                continue;
            EditPart part = (EditPart) item;
            // Parts that cannot be selected are never appended, even if their element matches.
            if (!part.isSelectable())
                continue;
            AbstractItemWithLocalIdTO node = editor.getItemWithLocalId(part);
            if (node != null && localId.equals(node.getLocalId())) {
                targetElement = part;
                break;
            }
        }

        if (targetElement == null)
            return;

        // Exceptions are swallowed so that one failing part does not stop selection of the
        // remaining ids.
        try {
            viewer.appendSelection(targetElement);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Only the two scalable root kinds provide a zoom manager. Any other root throws
     * ClassCastException rather than returning null.
     */
    public static ZoomManager getZoomManagerFrom(GraphicalViewer viewer) {
        RootEditPart root = viewer.getRootEditPart();

        ZoomManager zoomManager;

        if (root instanceof ScalableFreeformRootEditPart) {
            zoomManager = ((ScalableFreeformRootEditPart) root)
                    .getZoomManager();
        } else if (root instanceof ScalableRootEditPart) {
            zoomManager = ((ScalableRootEditPart) root).getZoomManager();
        } else {
            throw new ClassCastException("unknown root edit part type");
        }

        return zoomManager;
    }
    
	/**
	 * The node must not be null. Unlike setBounds, there is no guard here.
	 */
	public static Rectangle getBounds(AbstractNodeTO node){
		Rectangle ret = new Rectangle();
		ret.height = node.getHeight();
		ret.width =  node.getWidth();
		ret.x =  node.getX();
		ret.y =  node.getY();
		
		return ret;
	}
	
	public static void setBounds(AbstractNodeTO node, Rectangle bounds){
	    // A null node or null bounds leaves everything unchanged without notice.
	    if (bounds == null || node == null) {
	        return;
	    }
		node.setHeight(bounds.height);
		node.setWidth(bounds.width);
		node.setX(bounds.x);
		node.setY(bounds.y);
	}

    public static boolean isNoteLink(IDiagramItemTO item) {
        if (item instanceof ADCommentLinkTO)
            return true;
        // An RDEdgeTO without a kind counts as a note link.
        if (item instanceof RDEdgeTO && ((RDEdgeTO) item).getKind() == null)
            return true;
        return false;
    }
    
    public static void setParent(ADAbstractNodeTO node, EObject parent, 
                                 ADActivityDiagramCTO diagram)
    {
        // Detaching first keeps the node from being listed under both its old and new parent.
        removeParent(node);
        
        // A null parent or the diagram itself means the diagram's root region.
        if (parent == null || parent instanceof ADActivityDiagramCTO) {
            parent = diagram.getRoot();
        }
        
        // The casts assume parent is a region. Any other parent throws ClassCastException.
        if (node instanceof ADPassageNodeTO) {
            ((ADAbstractRegionTO) parent).getPassageNodes()
                                         .add((ADPassageNodeTO) node);
        } else if (node instanceof ADEndNodeTO) {
            ((ADAbstractRegionTO) parent).getEndNodes()
                                         .add((ADEndNodeTO) node);
        } else if (node instanceof ADAbstractStartNodeTO) {
            // The start node type must fit the region: join/fork regions take ADMultiStartNodeTO,
            // and the other regions take ADStartNodeTO. A mismatch throws ClassCastException.
            if (parent instanceof ADSubActivityRegionTO) {
                ((ADSubActivityRegionTO) parent).setStartNode((ADStartNodeTO) node);
            } else if (parent instanceof ADJoinForkRegionTO) {
                ((ADJoinForkRegionTO) parent).setStartNode((ADMultiStartNodeTO) node);
            } else {
                ((ADSynchronizedRegionTO) parent).setStartNode((ADStartNodeTO) node);
            }
        } else { // must be comment
            ((ADCommentNodeTO) node).setDiagram(diagram);
        }
        
    }

    /**
     * A null node matches no branch and does nothing. Nodes without a region are left as they are.
     */
    public static void removeParent(ADAbstractNodeTO node) {
        if (node instanceof ADSubActivityRegionTO){
        	if(((ADSubActivityRegionTO) node).getRegion()!=null)
        	((ADSubActivityRegionTO) node).getRegion().getPassageNodes().remove(node);
        }else if (node instanceof ADPassageNodeTO) {
        	if(((ADPassageNodeTO) node).getRegion()!=null)
        	((ADPassageNodeTO) node).getRegion().getPassageNodes().remove(node);
        } else if (node instanceof ADStartNodeTO) {
            ADAbstractRegionTO parent = ((ADStartNodeTO) node).getRegion();
            // A start node in any other region kind keeps its parent's start node reference.
            if (parent instanceof ADSubActivityRegionTO) {
                ((ADSubActivityRegionTO) parent).setStartNode(null);
            } else if (parent instanceof ADSynchronizedRegionTO) {
                ((ADSynchronizedRegionTO) parent).setStartNode(null);
            }
        } else if (node instanceof ADEndNodeTO) {
        	if(((ADEndNodeTO) node).getRegion()!=null)
        	((ADEndNodeTO) node).getRegion().getEndNodes().remove(node);
        } else if (node instanceof ADMultiStartNodeTO) {
        	// The cast assumes a multi start node only ever lives in a join/fork region.
        	ADJoinForkRegionTO parent = (ADJoinForkRegionTO) ((ADMultiStartNodeTO) node).getRegion();
            if (parent != null)
                parent.setStartNode(null);
        } else if (node instanceof ADCommentNodeTO) {
            ((ADCommentNodeTO) node).setDiagram(null);
        }
    }
    
	/**
	 * @return true, if the plugin is in debug mode and the debug trace of
	 *         diagram details is enabled
	 * @see Log#tracer(Class)
	 */
	public static boolean isDetailTracing() {
		
		// Outside debug mode this is always false, whatever the trace option says.
		if (!Log.tracer(DiagramTools.class).isPluginInDebugMode()) {
			return false;
		}
		return isTraceEnabled(TRACE_DETAIL);
	}
	
	public static boolean isTraceEnabled(String traceName) {
		
		// Outside debug mode this is always false, so trace options have no effect in normal runs.
		if (!Log.tracer(DiagramTools.class).isPluginInDebugMode()) {
			return false;
		}
		return Log.tracer(DiagramTools.class).isEnabled(traceName);
	}
    
    public static boolean isTargetingTraced() {
        return isTraceEnabled(TRACE_TARGETING);
    }
    
    /**
     * Evaluates a boolean option with location specific meaning (node, diagram, application)
     * as follows:
     * <ul>
     *   <li>If the option is set for <tt>item</tt>, return this.</li>
     *   <li>Otherwise, if the option is set for <tt>item.getDiagram()</tt>,
     *       return this.</li>
     *   <li>Otherwise return the preferences value specified by <tt>preferenceConstant</tt>.</li>
     * </ul>
     * 
     * @param item The node that should be tested against the user preference
     * @param itemFeature The feature id to get item specific data
     * @param diagramFeature The feature id to get diagram specific data, e.g. the user
     *                       checked the options for the diagram but not for the element
     * @param preferenceConstant Name of the user preference boolean setting
     * @return See method description
     * @see IDiagramItemTO
     */
    public static boolean evaluateBooleanOption(IDiagramItemTO item, int itemFeature, 
                                                int diagramFeature, String preferenceConstant) {
        Boolean result;
        if (item instanceof InternalEObject) {
            // instanceof also excludes item == null
            Object value = ((InternalEObject) item).eGet(itemFeature, true, true);
            // Tri-state model values are turned into Boolean, with the unset state becoming null.
            // Any other non-Boolean value makes the cast below throw.
            if (value instanceof BooleanOrNull) {
                value = BooleanConverter.asBoolean((BooleanOrNull) value);
            }
            // Null means the item leaves the option unset, so the diagram is asked next.
            result = (Boolean) value;
            if (result != null) {
                return result;
            } else {
                // item specific value is not used => check diagram specific value
                InternalEObject diagram = (InternalEObject) item.getDiagram();
                // An item without a diagram goes straight to the user preference.
                if (diagram != null) {
                    value = diagram.eGet(diagramFeature, true, true);
                    if (value instanceof BooleanOrNull) {
                        value = BooleanConverter.asBoolean((BooleanOrNull) value);
                    }
                    result = (Boolean) value;
                    if (result != null) {
                        // diagram specific value is used!
                        return result;
                    }
                }
            }
        }
        // get user preferences value
        return DiagramPreferences.getPreferenceBoolean(preferenceConstant);
    }

    
    /**
     * Evaluates a boolean option with location specific meaning (node, diagram, application)
     * as follows:
     * <ul>
     *   <li>If <tt>fromObject</tt> converts to a non-null boolean, return this.</li>
     *   <li>Otherwise return the preferences value specified by <tt>preferenceConstant</tt>.</li>
     * </ul>
     * 
     * @param fromObject Value for checking
     * @param preferenceConstant Name of the user preference boolean setting
     * @return See method description
     */
    public static boolean evaluateBooleanOption(BooleanOrNull fromObject, 
                                                String preferenceConstant) {
        // Null means unset, so the user preference decides.
        Boolean b = BooleanConverter.asBoolean(fromObject);
        if (b != null) {
            return b;
        }
        return DiagramPreferences.getPreferenceBoolean(preferenceConstant); 
    }


}
