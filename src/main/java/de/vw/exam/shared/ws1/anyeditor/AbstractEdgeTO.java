package de.vw.exam.shared.ws1.anyeditor;

/**
 * A link between two symbols. Setting an end adds the edge to that node's
 * out or in edges (null takes it out); the from node contains the edge.
 */
public abstract class AbstractEdgeTO extends AbstractItemWithLocalIdTO implements IDiagramItemTO {

	/** @return the diagram of the from node */
	public AbstractNodeDiagramTO getDiagram() {
		return getFromNode() == null ? null : getFromNode().getDiagram();
	}

	/** @return the bendpoints in the form of basetypes.devel.WaypointsPersister */
	public String getWaypoints() {
		return get(AnyEditorMeta.ABSTRACT_EDGE_TO__WAYPOINTS);
	}

	public void setWaypoints(String waypoints) {
		eSet(AnyEditorMeta.ABSTRACT_EDGE_TO__WAYPOINTS, waypoints);
	}

	public AbstractNodeTO getFromNode() {
		return get(AnyEditorMeta.ABSTRACT_EDGE_TO__FROM_NODE);
	}

	public void setFromNode(AbstractNodeTO fromNode) {
		eSet(AnyEditorMeta.ABSTRACT_EDGE_TO__FROM_NODE, fromNode);
	}

	public AbstractNodeTO getToNode() {
		return get(AnyEditorMeta.ABSTRACT_EDGE_TO__TO_NODE);
	}

	public void setToNode(AbstractNodeTO toNode) {
		eSet(AnyEditorMeta.ABSTRACT_EDGE_TO__TO_NODE, toNode);
	}
}
