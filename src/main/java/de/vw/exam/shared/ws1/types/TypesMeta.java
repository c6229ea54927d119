/*
 * Declares the EMF metadata of texts that reference model elements. It sets up a factory named
 * "types", three EClasses, and string attributes for a fragment's text and element id and for the
 * display text. It also adds a fragments reference from both the expanded string and the
 * expression to TEXT_FRAGMENT_TO. TEXT_FRAGMENT_TO comes first, because both references use it as
 * their type.
 */
package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EMF meta data of the texts with references to model elements.
 */
public final class TypesMeta {

	/** The factory of the package's objects. */
	public static class Factory extends TOFactory {

		/**
		 * Package-private, so FACTORY is the only instance.
		 */
		Factory() {
			super("types");
		}

		public ExpandedReferencingStringTO createExpandedReferencingStringTO() {
			return new ExpandedReferencingStringTO();
		}

		public ExamExpressionTO createExamExpressionTO() {
			return new ExamExpressionTO();
		}

		public TextFragmentTO createTextFragmentTO() {
			return new TextFragmentTO();
		}
	}

	public static final Factory FACTORY = new Factory();

	public static final EClass TEXT_FRAGMENT_TO = FACTORY.createEClass(TextFragmentTO.class);
	public static final EClass EXPANDED_REFERENCING_STRING_TO = FACTORY.createEClass(ExpandedReferencingStringTO.class);
	public static final EClass EXAM_EXPRESSION_TO = FACTORY.createEClass(ExamExpressionTO.class);

	public static final EAttribute TEXT_FRAGMENT_TO__TEXT =
			TOFactory.createEAttribute(TEXT_FRAGMENT_TO, "text", EcorePackage.Literals.ESTRING);
	/**
	 * A fragment with an element id is a reference: NameUtil writes it as the id in braces instead
	 * of its text.
	 */
	public static final EAttribute TEXT_FRAGMENT_TO__ELEMENT_ID =
			TOFactory.createEAttribute(TEXT_FRAGMENT_TO, "elementId", EcorePackage.Literals.ESTRING);
	public static final EAttribute EXPANDED_REFERENCING_STRING_TO__DISPLAY_TEXT =
			TOFactory.createEAttribute(EXPANDED_REFERENCING_STRING_TO, "displayText", EcorePackage.Literals.ESTRING);
	/**
	 * The expanded string and the expression each declare their own fragments reference, with the
	 * same name and type but on separate classes.
	 */
	public static final EReference EXPANDED_REFERENCING_STRING_TO__FRAGMENTS =
			TOFactory.createEReference(EXPANDED_REFERENCING_STRING_TO, "fragments", TEXT_FRAGMENT_TO, true, true);
	public static final EReference EXAM_EXPRESSION_TO__FRAGMENTS =
			TOFactory.createEReference(EXAM_EXPRESSION_TO, "fragments", TEXT_FRAGMENT_TO, true, true);

	private TypesMeta() {
	}
}
