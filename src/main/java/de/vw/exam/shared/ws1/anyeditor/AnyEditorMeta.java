/*
 * Builds the "anyeditor" EMF package that the diagram editors share. It holds the lock and
 * local-id bases, the diagram with its context, and the node, edge and comment classes, followed
 * by their attributes and references. Fields initialize in textual order, so each EClass precedes
 * the features it owns, and the static block runs only once the edge references exist. BaseMeta is
 * loaded first for the model element class, used as a supertype and as the pool type.
 */
package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EMF meta data shared by the diagrams of all editors.
 * An edge is contained by its from node (outEdges); in AbstractEdgeTO the
 * features fromNode and toNode have the ids 2 and 3.
 */
public final class AnyEditorMeta {

	/** The factory of the package's objects. */
	public static class Factory extends TOFactory {

		Factory() {
			super("anyeditor");
		}

		public DiagramContextTO createDiagramContextTO() {
			return new DiagramContextTO();
		}
	}

	public static final Factory FACTORY = new Factory();

	/**
	 * LockedObjectTO and AbstractNodeTO are Java interfaces, so their EClasses are interface and
	 * abstract; TOFactory.create would throw IllegalArgumentException for them.
	 */
	public static final EClass LOCKED_OBJECT_TO = FACTORY.createEClass(LockedObjectTO.class);
	public static final EClass ABSTRACT_EDITABLE_WITH_CREATE_NEXT_LOCAL_ID_TO =
			FACTORY.createEClass(AbstractEditableWithCreateNextLocalIdTO.class, BaseMeta.MODEL_ELEMENT_TO, LOCKED_OBJECT_TO);
	public static final EClass ABSTRACT_NODE_DIAGRAM_TO =
			FACTORY.createEClass(AbstractNodeDiagramTO.class, ABSTRACT_EDITABLE_WITH_CREATE_NEXT_LOCAL_ID_TO);
	public static final EClass DIAGRAM_CONTEXT_TO = FACTORY.createEClass(DiagramContextTO.class);
	public static final EClass ABSTRACT_ITEM_WITH_LOCAL_ID_TO = FACTORY.createEClass(AbstractItemWithLocalIdTO.class);
	public static final EClass I_DIAGRAM_ITEM_TO = FACTORY.createEClass(IDiagramItemTO.class);
	public static final EClass ABSTRACT_NODE_TO = FACTORY.createEClass(AbstractNodeTO.class, I_DIAGRAM_ITEM_TO);
	/**
	 * Supertype order gives localId the first feature id of an edge.
	 */
	public static final EClass ABSTRACT_EDGE_TO =
			FACTORY.createEClass(AbstractEdgeTO.class, ABSTRACT_ITEM_WITH_LOCAL_ID_TO, I_DIAGRAM_ITEM_TO);
	public static final EClass ABSTRACT_COMMENT_TO = FACTORY.createEClass(AbstractCommentTO.class, ABSTRACT_NODE_TO);

	public static final EAttribute LOCKED_OBJECT_TO__WRITABLE =
			TOFactory.createEAttribute(LOCKED_OBJECT_TO, "writable", EcorePackage.Literals.EBOOLEAN);
	public static final EAttribute LOCKED_OBJECT_TO__LOCK_VERSION =
			TOFactory.createEAttribute(LOCKED_OBJECT_TO, "lockVersion", EcorePackage.Literals.ELONG);
	public static final EReference ABSTRACT_NODE_DIAGRAM_TO__CONTEXT =
			TOFactory.createEReference(ABSTRACT_NODE_DIAGRAM_TO, "context", DIAGRAM_CONTEXT_TO, false, true);
	/**
	 * The context owns its pool, so elements put there take the context as their container.
	 */
	public static final EReference DIAGRAM_CONTEXT_TO__CONTAINED_ELEMENTS_POOL =
			TOFactory.createEReference(DIAGRAM_CONTEXT_TO, "containedElementsPool", BaseMeta.MODEL_ELEMENT_TO, true, true);
	public static final EAttribute ABSTRACT_ITEM_WITH_LOCAL_ID_TO__LOCAL_ID =
			TOFactory.createEAttribute(ABSTRACT_ITEM_WITH_LOCAL_ID_TO, "localId", EcorePackage.Literals.ESTRING);
	/**
	 * Bounds are EINT attributes, so eGet returns an Integer that the node getters unbox; unset
	 * bounds read as 0.
	 */
	public static final EAttribute ABSTRACT_NODE_TO__X =
			TOFactory.createEAttribute(ABSTRACT_NODE_TO, "x", EcorePackage.Literals.EINT);
	public static final EAttribute ABSTRACT_NODE_TO__Y =
			TOFactory.createEAttribute(ABSTRACT_NODE_TO, "y", EcorePackage.Literals.EINT);
	public static final EAttribute ABSTRACT_NODE_TO__WIDTH =
			TOFactory.createEAttribute(ABSTRACT_NODE_TO, "width", EcorePackage.Literals.EINT);
	public static final EAttribute ABSTRACT_NODE_TO__HEIGHT =
			TOFactory.createEAttribute(ABSTRACT_NODE_TO, "height", EcorePackage.Literals.EINT);
	/**
	 * Out edges are contained, in edges only referenced, so an edge lives in its from node and is
	 * merely listed by its to node.
	 */
	public static final EReference ABSTRACT_NODE_TO__OUT_EDGES =
			TOFactory.createEReference(ABSTRACT_NODE_TO, "outEdges", ABSTRACT_EDGE_TO, true, true);
	public static final EReference ABSTRACT_NODE_TO__IN_EDGES =
			TOFactory.createEReference(ABSTRACT_NODE_TO, "inEdges", ABSTRACT_EDGE_TO, true, false);
	/**
	 * Declared before fromNode and toNode: with localId at id 0 and this at id 1, fromNode gets id
	 * 2 and toNode id 3; moving these calls shifts those ids.
	 */
	public static final EAttribute ABSTRACT_EDGE_TO__WAYPOINTS =
			TOFactory.createEAttribute(ABSTRACT_EDGE_TO, "waypoints", EcorePackage.Literals.ESTRING);
	public static final EReference ABSTRACT_EDGE_TO__FROM_NODE =
			TOFactory.createEReference(ABSTRACT_EDGE_TO, "fromNode", ABSTRACT_NODE_TO, false, false);
	public static final EReference ABSTRACT_EDGE_TO__TO_NODE =
			TOFactory.createEReference(ABSTRACT_EDGE_TO, "toNode", ABSTRACT_NODE_TO, false, false);
	public static final EAttribute ABSTRACT_COMMENT_TO__TEXT =
			TOFactory.createEAttribute(ABSTRACT_COMMENT_TO, "text", EcorePackage.Literals.ESTRING);

	static {
		// Once linked, setting an edge's fromNode moves it into that node's outEdges (null
		// detaches it), and setting toNode adds it to the new target's inEdges while removing it
		// from the old one's.
		TOFactory.setOpposites(ABSTRACT_NODE_TO__OUT_EDGES, ABSTRACT_EDGE_TO__FROM_NODE);
		TOFactory.setOpposites(ABSTRACT_NODE_TO__IN_EDGES, ABSTRACT_EDGE_TO__TO_NODE);
	}

	private AnyEditorMeta() {
	}
}
