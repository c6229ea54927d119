/*
 * Declares the EMF metadata of relation diagrams: a factory named "rd" that creates each kind of
 * diagram object, two data types, the EClasses with their supertypes, their features, and the
 * feature ids of the display options. Static fields initialise in textual order. Each classifier
 * is therefore declared before the features added to it, and each feature is declared before its
 * id is looked up. Reordering them would hand null to the factory calls.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.AnyEditorMeta;
import de.vw.exam.shared.ws1.base.BaseMeta;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EReference;

/**
 * The EMF meta data of relation diagrams.
 */
public final class RelationDiagramMeta {

	/** The factory of the package's objects. */
	public static class Factory extends TOFactory {

		/**
		 * Package-private, so FACTORY is the only instance.
		 */
		Factory() {
			super("rd");
		}

		public RDRelationDiagramCTO createRDRelationDiagramCTO() {
			return new RDRelationDiagramCTO();
		}

		public RDRefNodeTO createRDRefNodeTO() {
			return new RDRefNodeTO();
		}

		public RDCommentTO createRDCommentTO() {
			return new RDCommentTO();
		}

		public RDEdgeTO createRDEdgeTO() {
			return new RDEdgeTO();
		}
	}

	public static final Factory FACTORY = new Factory();

	/**
	 * The data types come before the attributes that use them: RD_EDGE_TO__KIND and every option
	 * made by createOption.
	 */
	public static final EDataType RELATIONSHIP_KIND = FACTORY.createEDataType(RelationshipKind.class);
	public static final EDataType BOOLEAN_OR_NULL = FACTORY.createEDataType(BooleanOrNull.class);

	public static final EClass RD_RELATION_DIAGRAM_CTO =
			FACTORY.createEClass(RDRelationDiagramCTO.class, AnyEditorMeta.ABSTRACT_NODE_DIAGRAM_TO);
	/**
	 * Declared before RD_REF_NODE_TO and RD_COMMENT_TO, which name it as their supertype.
	 */
	public static final EClass RD_ABSTRACT_NODE_TO = FACTORY.createEClass(RDAbstractNodeTO.class,
			AnyEditorMeta.ABSTRACT_NODE_TO, AnyEditorMeta.ABSTRACT_ITEM_WITH_LOCAL_ID_TO);
	public static final EClass RD_REF_NODE_TO = FACTORY.createEClass(RDRefNodeTO.class, RD_ABSTRACT_NODE_TO);
	public static final EClass RD_COMMENT_TO =
			FACTORY.createEClass(RDCommentTO.class, RD_ABSTRACT_NODE_TO, AnyEditorMeta.ABSTRACT_COMMENT_TO);
	public static final EClass RD_EDGE_TO = FACTORY.createEClass(RDEdgeTO.class, AnyEditorMeta.ABSTRACT_EDGE_TO);

	/**
	 * The diagram's list of symbols, which RDRelationDiagramCTO.getNodes reads.
	 */
	public static final EReference RD_RELATION_DIAGRAM_CTO__NODES =
			TOFactory.createEReference(RD_RELATION_DIAGRAM_CTO, "nodes", RD_ABSTRACT_NODE_TO, true, true);
	public static final EReference RD_REF_NODE_TO__REF =
			TOFactory.createEReference(RD_REF_NODE_TO, "ref", BaseMeta.MODEL_ELEMENT_TO, false, false);
	public static final EAttribute RD_EDGE_TO__KIND = TOFactory.createEAttribute(RD_EDGE_TO, "kind", RELATIONSHIP_KIND);
	/**
	 * The symbol class and the diagram class each get their own showFullName and showStereotypes
	 * attributes, all built by createOption.
	 */
	public static final EAttribute RD_REF_NODE_TO__SHOW_FULL_NAME = createOption(RD_REF_NODE_TO, "showFullName");
	public static final EAttribute RD_REF_NODE_TO__SHOW_STEREOTYPES = createOption(RD_REF_NODE_TO, "showStereotypes");
	public static final EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_FULL_NAME =
			createOption(RD_RELATION_DIAGRAM_CTO, "showFullName");
	public static final EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_STEREOTYPES =
			createOption(RD_RELATION_DIAGRAM_CTO, "showStereotypes");

	/** Feature ids of the options (for DiagramTools.evaluateBooleanOption). */
	public static final int RD_REF_NODE_TO__SHOW_FULL_NAME_ID = RD_REF_NODE_TO.getFeatureID(RD_REF_NODE_TO__SHOW_FULL_NAME);
	public static final int RD_REF_NODE_TO__SHOW_STEREOTYPES_ID =
			RD_REF_NODE_TO.getFeatureID(RD_REF_NODE_TO__SHOW_STEREOTYPES);
	/**
	 * The diagram's ids are looked up in the diagram class, not the symbol class, because each
	 * class numbers its own features.
	 */
	public static final int RD_RELATION_DIAGRAM_CTO__SHOW_FULL_NAME_ID =
			RD_RELATION_DIAGRAM_CTO.getFeatureID(RD_RELATION_DIAGRAM_CTO__SHOW_FULL_NAME);
	public static final int RD_RELATION_DIAGRAM_CTO__SHOW_STEREOTYPES_ID =
			RD_RELATION_DIAGRAM_CTO.getFeatureID(RD_RELATION_DIAGRAM_CTO__SHOW_STEREOTYPES);

	/** @return a new display option of the owner, NULL (unset) by default */
	private static EAttribute createOption(EClass owner, String name) {
		// The option is typed by BOOLEAN_OR_NULL, so it holds one of the enum's values.
		EAttribute option = TOFactory.createEAttribute(owner, name, BOOLEAN_OR_NULL);
		// The default is the literal name of BooleanOrNull.NULL, so an option that was never set
		// reads as NULL.
		option.setDefaultValueLiteral(BooleanOrNull.NULL.name());
		return option;
	}

	private RelationDiagramMeta() {
	}
}
