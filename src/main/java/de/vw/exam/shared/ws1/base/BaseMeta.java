/*
 * Builds the "base" EMF package: the ElementKind data type, the model element root class with a
 * flat set of subclasses directly under it, and the four features every model element shares.
 * Static fields initialize in order, so ELEMENT_KIND exists before the type attribute uses it, and
 * the visible attribute exists before the static block gives it a default. Loading this class also
 * loads TypesMeta for the type of the name reference.
 */
package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.devel.TOFactory;
import de.vw.exam.shared.ws1.types.TypesMeta;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EMF meta data of the model elements.
 */
public final class BaseMeta {

	/** The factory of the package's objects. */
	public static class Factory extends TOFactory {

		Factory() {
			// Registers the package; every EClass below is added to it in declaration order.
			super("base");
		}

		public InterfaceTO createInterfaceTO() {
			return new InterfaceTO();
		}

		public OperationTO createOperationTO() {
			return new OperationTO();
		}

		public TestCaseTO createTestCaseTO() {
			return new TestCaseTO();
		}

		public TestSuiteTO createTestSuiteTO() {
			return new TestSuiteTO();
		}

	}

	public static final Factory FACTORY = new Factory();

	/**
	 * ElementKind is a plain EDataType, not an EEnum, so the type attribute holds the Java enum
	 * constant itself.
	 */
	public static final EDataType ELEMENT_KIND = FACTORY.createEDataType(ElementKind.class);

	/**
	 * Every element class below extends MODEL_ELEMENT_TO directly and inherits the four features
	 * declared after them; none is given its own feature in this class.
	 */
	public static final EClass MODEL_ELEMENT_TO = FACTORY.createEClass(ModelElementTO.class);
	public static final EClass ADMIN_CASE_TO = FACTORY.createEClass(AdminCaseTO.class, MODEL_ELEMENT_TO);
	public static final EClass ENUM_TO = FACTORY.createEClass(EnumTO.class, MODEL_ELEMENT_TO);
	public static final EClass EVENT_MAPPING_TO = FACTORY.createEClass(EventMappingTO.class, MODEL_ELEMENT_TO);
	public static final EClass EVENT_TO = FACTORY.createEClass(EventTO.class, MODEL_ELEMENT_TO);
	public static final EClass IMPLEMENTATION_CLASS_TO = FACTORY.createEClass(ImplementationClassTO.class, MODEL_ELEMENT_TO);
	public static final EClass INTERFACE_TO = FACTORY.createEClass(InterfaceTO.class, MODEL_ELEMENT_TO);
	public static final EClass LEGACY_ADMIN_CASE_TO = FACTORY.createEClass(LegacyAdminCaseTO.class, MODEL_ELEMENT_TO);
	public static final EClass LEGACY_TEST_CASE_TO = FACTORY.createEClass(LegacyTestCaseTO.class, MODEL_ELEMENT_TO);
	public static final EClass MAPPING_CLASS_TO = FACTORY.createEClass(MappingClassTO.class, MODEL_ELEMENT_TO);
	public static final EClass OPERATION_TO = FACTORY.createEClass(OperationTO.class, MODEL_ELEMENT_TO);
	public static final EClass PARAMETER_CLASS_TO = FACTORY.createEClass(ParameterClassTO.class, MODEL_ELEMENT_TO);
	public static final EClass PARAMETER_GROUP_TO = FACTORY.createEClass(ParameterGroupTO.class, MODEL_ELEMENT_TO);
	public static final EClass PARAMETER_SET_TO = FACTORY.createEClass(ParameterSetTO.class, MODEL_ELEMENT_TO);
	public static final EClass PARAMETER_TABLE_TO = FACTORY.createEClass(ParameterTableTO.class, MODEL_ELEMENT_TO);
	public static final EClass SYNCHRONIZATION_CONFIGURATION_TO = FACTORY.createEClass(SynchronizationConfigurationTO.class, MODEL_ELEMENT_TO);
	public static final EClass SYSTEM_CONFIGURATION_TO = FACTORY.createEClass(SystemConfigurationTO.class, MODEL_ELEMENT_TO);
	public static final EClass TEST_ACTIVITY_TO = FACTORY.createEClass(TestActivityTO.class, MODEL_ELEMENT_TO);
	public static final EClass TEST_CASE_TO = FACTORY.createEClass(TestCaseTO.class, MODEL_ELEMENT_TO);
	public static final EClass TEST_SEQUENCE_TO = FACTORY.createEClass(TestSequenceTO.class, MODEL_ELEMENT_TO);
	public static final EClass TEST_SUITE_TO = FACTORY.createEClass(TestSuiteTO.class, MODEL_ELEMENT_TO);
	public static final EClass VARIABLE_MAPPING_TO = FACTORY.createEClass(VariableMappingTO.class, MODEL_ELEMENT_TO);

	/**
	 * These four features are added to MODEL_ELEMENT_TO in this order, which fixes their relative
	 * feature ids in every subclass.
	 */
	public static final EAttribute MODEL_ELEMENT_TO__ID =
			TOFactory.createEAttribute(MODEL_ELEMENT_TO, "id", EcorePackage.Literals.ESTRING);
	public static final EAttribute MODEL_ELEMENT_TO__TYPE =
			TOFactory.createEAttribute(MODEL_ELEMENT_TO, "type", ELEMENT_KIND);
	/**
	 * The name is a contained object: assigning one element's name object to another element moves
	 * it and leaves the first element with no name.
	 */
	public static final EReference MODEL_ELEMENT_TO__NAME =
			TOFactory.createEReference(MODEL_ELEMENT_TO, "name", TypesMeta.EXPANDED_REFERENCING_STRING_TO, false, true);
	public static final EAttribute MODEL_ELEMENT_TO__VISIBLE =
			TOFactory.createEAttribute(MODEL_ELEMENT_TO, "visible", EcorePackage.Literals.EBOOLEAN);

	static {
		// Without this literal an EBOOLEAN reads false while unset; with it, isVisible returns
		// true until setVisible(false), and eUnset restores true.
		MODEL_ELEMENT_TO__VISIBLE.setDefaultValueLiteral("true");
	}

	private BaseMeta() {
	}
}
