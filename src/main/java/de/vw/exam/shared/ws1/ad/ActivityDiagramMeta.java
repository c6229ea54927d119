/*
 * Builds the "ad" EMF package when the class loads. It creates the factory first, then the
 * EClasses of activity diagram nodes, regions and edges on top of the anyeditor and base classes,
 * then the references between them. Static fields initialize top to bottom, so the factory must
 * come before the EClasses, each EClass before the references naming it, and the static block
 * after both references it links. Loading this class also loads AnyEditorMeta and BaseMeta, whose
 * EClasses serve here as supertypes and reference targets.
 */
package de.vw.exam.shared.ws1.ad;

import de.vw.exam.shared.ws1.anyeditor.AnyEditorMeta;
import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/**
 * The EMF meta data of activity diagrams.
 */
public final class ActivityDiagramMeta {

	/** The factory of the package's objects. */
	public static class Factory extends TOFactory {

		Factory() {
			// Creates and registers the EPackage named "ad"; each createEClass call below adds its
			// EClass to it.
			super("ad");
		}

		public ADActivityDiagramCTO createADActivityDiagramCTO() {
			return new ADActivityDiagramCTO();
		}

		public ADCommentNodeTO createADCommentNodeTO() {
			return new ADCommentNodeTO();
		}

	}

	public static final Factory FACTORY = new Factory();

	/**
	 * The diagram inherits the lock, local id creation and context features through
	 * ABSTRACT_NODE_DIAGRAM_TO.
	 */
	public static final EClass AD_ACTIVITY_DIAGRAM_CTO =
			FACTORY.createEClass(ADActivityDiagramCTO.class, AnyEditorMeta.ABSTRACT_NODE_DIAGRAM_TO);
	/**
	 * Supertype order decides feature ids: every AD node lists the features of ABSTRACT_NODE_TO
	 * before localId.
	 */
	public static final EClass AD_ABSTRACT_NODE_TO = FACTORY.createEClass(ADAbstractNodeTO.class,
			AnyEditorMeta.ABSTRACT_NODE_TO, AnyEditorMeta.ABSTRACT_ITEM_WITH_LOCAL_ID_TO);
	public static final EClass AD_COMMENT_NODE_TO =
			FACTORY.createEClass(ADCommentNodeTO.class, AD_ABSTRACT_NODE_TO, AnyEditorMeta.ABSTRACT_COMMENT_TO);
	public static final EClass AD_NODE_TO = FACTORY.createEClass(ADNodeTO.class, AD_ABSTRACT_NODE_TO);
	public static final EClass AD_PASSAGE_NODE_TO = FACTORY.createEClass(ADPassageNodeTO.class, AD_NODE_TO);
	public static final EClass AD_END_NODE_TO = FACTORY.createEClass(ADEndNodeTO.class, AD_NODE_TO);
	public static final EClass AD_ABSTRACT_START_NODE_TO = FACTORY.createEClass(ADAbstractStartNodeTO.class, AD_NODE_TO);
	public static final EClass AD_START_NODE_TO = FACTORY.createEClass(ADStartNodeTO.class, AD_ABSTRACT_START_NODE_TO);
	public static final EClass AD_MULTI_START_NODE_TO = FACTORY.createEClass(ADMultiStartNodeTO.class, AD_ABSTRACT_START_NODE_TO);
	/**
	 * Regions are passage nodes, so a sub-activity region fits into its parent region's
	 * passageNodes.
	 */
	public static final EClass AD_ABSTRACT_REGION_TO = FACTORY.createEClass(ADAbstractRegionTO.class, AD_PASSAGE_NODE_TO);
	public static final EClass AD_SUB_ACTIVITY_REGION_TO = FACTORY.createEClass(ADSubActivityRegionTO.class, AD_ABSTRACT_REGION_TO);
	public static final EClass AD_JOIN_FORK_REGION_TO = FACTORY.createEClass(ADJoinForkRegionTO.class, AD_ABSTRACT_REGION_TO);
	public static final EClass AD_SYNCHRONIZED_REGION_TO = FACTORY.createEClass(ADSynchronizedRegionTO.class, AD_ABSTRACT_REGION_TO);
	public static final EClass AD_ACTION_NODE_TO = FACTORY.createEClass(ADActionNodeTO.class, AD_PASSAGE_NODE_TO);
	public static final EClass AD_TEST_FLOW_NODE_TO = FACTORY.createEClass(ADTestFlowNodeTO.class, AD_PASSAGE_NODE_TO);
	public static final EClass AD_ABSTRACT_OPERATION_CALL_NODE_TO =
			FACTORY.createEClass(ADAbstractOperationCallNodeTO.class, AD_PASSAGE_NODE_TO);
	public static final EClass AD_EDGE_TO = FACTORY.createEClass(ADEdgeTO.class, AnyEditorMeta.ABSTRACT_EDGE_TO);
	public static final EClass AD_COMMENT_LINK_TO = FACTORY.createEClass(ADCommentLinkTO.class, AnyEditorMeta.ABSTRACT_EDGE_TO);

	/**
	 * Single containment: setting a new root detaches the previous region from the diagram.
	 */
	public static final EReference AD_ACTIVITY_DIAGRAM_CTO__ROOT =
			TOFactory.createEReference(AD_ACTIVITY_DIAGRAM_CTO, "root", AD_ABSTRACT_REGION_TO, false, true);
	public static final EReference AD_ACTIVITY_DIAGRAM_CTO__COMMENTS =
			TOFactory.createEReference(AD_ACTIVITY_DIAGRAM_CTO, "comments", AD_COMMENT_NODE_TO, true, true);
	/**
	 * As the opposite of the comments containment, this reads the comment's container; setting it
	 * moves the comment into that diagram's comments.
	 */
	public static final EReference AD_COMMENT_NODE_TO__DIAGRAM =
			TOFactory.createEReference(AD_COMMENT_NODE_TO, "diagram", AD_ACTIVITY_DIAGRAM_CTO, false, false);
	/**
	 * Each region owns its passage nodes, end nodes and start node; adding a node here removes it
	 * from any region that held it.
	 */
	public static final EReference AD_ABSTRACT_REGION_TO__PASSAGE_NODES =
			TOFactory.createEReference(AD_ABSTRACT_REGION_TO, "passageNodes", AD_PASSAGE_NODE_TO, true, true);
	public static final EReference AD_ABSTRACT_REGION_TO__END_NODES =
			TOFactory.createEReference(AD_ABSTRACT_REGION_TO, "endNodes", AD_END_NODE_TO, true, true);
	public static final EReference AD_ABSTRACT_REGION_TO__START_NODE =
			TOFactory.createEReference(AD_ABSTRACT_REGION_TO, "startNode", AD_ABSTRACT_START_NODE_TO, false, true);
	/**
	 * Plain references that point to model elements without owning them, so the node never becomes
	 * their container.
	 */
	public static final EReference AD_TEST_FLOW_NODE_TO__TEST_FLOW =
			TOFactory.createEReference(AD_TEST_FLOW_NODE_TO, "testFlow", BaseMeta.MODEL_ELEMENT_TO, false, false);
	public static final EReference AD_ABSTRACT_OPERATION_CALL_NODE_TO__OPERATION =
			TOFactory.createEReference(AD_ABSTRACT_OPERATION_CALL_NODE_TO, "operation", BaseMeta.OPERATION_TO, false, false);

	static {
		// From here on, adding a comment to comments sets its diagram, and setting its diagram
		// adds it.
		TOFactory.setOpposites(AD_ACTIVITY_DIAGRAM_CTO__COMMENTS, AD_COMMENT_NODE_TO__DIAGRAM);
	}

	private ActivityDiagramMeta() {
	}
}
