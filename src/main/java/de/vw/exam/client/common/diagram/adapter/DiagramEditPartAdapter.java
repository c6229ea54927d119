/*
 * Maps diagram edit parts to the model transfer objects they reference and implements one adapter
 * interface per transfer-object type. Every typed method goes through adapt, which recognises only
 * IRefElementTOEditPart and returns its referenced ModelElementTO. The typed method then returns
 * that object cast to the requested type, or null. The class has no fields, so one instance can
 * serve every adapter role and every caller. Null is the only failure signal. It covers an
 * unrelated element, an edit part that reports no element, and a referenced element of another
 * type.
 */
package de.vw.exam.client.common.diagram.adapter;

import de.vw.exam.client.common.adapter.IAdminCaseTOAdapter;
import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.IEnumTOAdapter;
import de.vw.exam.client.common.adapter.IEventMappingTOAdapter;
import de.vw.exam.client.common.adapter.IEventTOAdapter;
import de.vw.exam.client.common.adapter.IImplementationClassTOAdapter;
import de.vw.exam.client.common.adapter.IInterfaceTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyAdminCaseTOAdapter;
import de.vw.exam.client.common.adapter.ILegacyTestCaseTOAdapter;
import de.vw.exam.client.common.adapter.IMappingClassTOAdapter;
import de.vw.exam.client.common.adapter.IObjectTOAdapter;
import de.vw.exam.client.common.adapter.IOperationTOAdapter;
import de.vw.exam.client.common.adapter.IParameterClassTOAdapter;
import de.vw.exam.client.common.adapter.IParameterGroupTOAdapter;
import de.vw.exam.client.common.adapter.IParameterSetTOAdapter;
import de.vw.exam.client.common.adapter.IParameterTableTOAdapter;
import de.vw.exam.client.common.adapter.ISynchronizationConfigurationTOAdapter;
import de.vw.exam.client.common.adapter.ISystemConfigurationTOAdapter;
import de.vw.exam.client.common.adapter.ITestActivityTOAdapter;
import de.vw.exam.client.common.adapter.ITestCaseTOAdapter;
import de.vw.exam.client.common.adapter.ITestSequenceTOAdapter;
import de.vw.exam.client.common.adapter.ITestSuiteTOAdapter;
import de.vw.exam.client.common.adapter.IVariableMappingTOAdapter;
import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.shared.ws1.base.AdminCaseTO;
import de.vw.exam.shared.ws1.base.EnumTO;
import de.vw.exam.shared.ws1.base.EventMappingTO;
import de.vw.exam.shared.ws1.base.EventTO;
import de.vw.exam.shared.ws1.base.ImplementationClassTO;
import de.vw.exam.shared.ws1.base.InterfaceTO;
import de.vw.exam.shared.ws1.base.LegacyAdminCaseTO;
import de.vw.exam.shared.ws1.base.LegacyTestCaseTO;
import de.vw.exam.shared.ws1.base.MappingClassTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.base.OperationTO;
import de.vw.exam.shared.ws1.base.ParameterClassTO;
import de.vw.exam.shared.ws1.base.ParameterGroupTO;
import de.vw.exam.shared.ws1.base.ParameterSetTO;
import de.vw.exam.shared.ws1.base.ParameterTableTO;
import de.vw.exam.shared.ws1.base.SynchronizationConfigurationTO;
import de.vw.exam.shared.ws1.base.SystemConfigurationTO;
import de.vw.exam.shared.ws1.base.TestActivityTO;
import de.vw.exam.shared.ws1.base.TestCaseTO;
import de.vw.exam.shared.ws1.base.TestSequenceTO;
import de.vw.exam.shared.ws1.base.TestSuiteTO;
import de.vw.exam.shared.ws1.base.VariableMappingTO;

public class DiagramEditPartAdapter 
		implements IElementTOAdapter, IVariableMappingTOAdapter, 
						IInterfaceTOAdapter,
						IImplementationClassTOAdapter, 
						IMappingClassTOAdapter,
						IParameterClassTOAdapter,
						IParameterGroupTOAdapter,
						IParameterTableTOAdapter,
						IParameterSetTOAdapter,
						ILegacyTestCaseTOAdapter,
						ILegacyAdminCaseTOAdapter, 
						ITestSequenceTOAdapter, 
						ITestActivityTOAdapter, 
						IEnumTOAdapter, 
						IEventTOAdapter, 
						IEventMappingTOAdapter,
                        ISynchronizationConfigurationTOAdapter, 
                        ISystemConfigurationTOAdapter,
                        ITestSuiteTOAdapter,
                        IOperationTOAdapter, ITestCaseTOAdapter,
                        IAdminCaseTOAdapter, IObjectTOAdapter {

	/**
	 * Anything that is not an IRefElementTOEditPart, including null because instanceof is false
	 * for null, yields null; no other way of adapting is tried.
	 */
	public ModelElementTO adapt(Object element) {
		if (element instanceof IRefElementTOEditPart) {
			// Whatever the edit part reports is returned unchanged, without a null check.
			return ((IRefElementTOEditPart)element).getRefElementTO();
		} 
		return null;
	}

	/**
	 * The instanceof test also covers a null result from adapt, so no ClassCastException can
	 * occur. For example, a plain Object passed in, or a part referencing a non-matching type,
	 * gives null.
	 */
	public VariableMappingTO adaptToVariableMappingTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof VariableMappingTO) {
			return (VariableMappingTO)eTO;
		}
		return null;
	}

	public MappingClassTO adaptToMappingClassTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof MappingClassTO) {
			return (MappingClassTO)eTO;
		}
		return null;
	}

	public TestActivityTO adaptToTestActivityTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof TestActivityTO) {
			return (TestActivityTO)eTO;
		}
		return null;
	}

	public TestSequenceTO adaptToTestSequenceTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof TestSequenceTO) {
			return (TestSequenceTO)eTO;
		}
		return null;
	}

	public LegacyAdminCaseTO adaptToLegacyAdminCaseTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof LegacyAdminCaseTO) {
			return (LegacyAdminCaseTO)eTO;
		}
		return null;
	}
	
	public LegacyTestCaseTO adaptToLegacyTestCaseTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof LegacyTestCaseTO) {
			return (LegacyTestCaseTO)eTO;
		}
		return null;
	}
	

	/**
	 * The cast returns the very instance the edit part holds, so changes made through the result
	 * affect what the edit part references.
	 */
	public SystemConfigurationTO adaptToSystemConfigurationTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof SystemConfigurationTO) {
			return (SystemConfigurationTO)eTO;
		}
		return null;
	}

	/**
	 * Because instanceof accepts subtypes, an object of any subclass of the requested type also
	 * passes this check.
	 */
	public EventMappingTO adaptToEventMappingTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof EventMappingTO) {
			return (EventMappingTO)eTO;
		}
		return null;
	}

	public EventTO adaptToEventTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof EventTO) {
			return (EventTO)eTO;
		}
		return null;
	}

	public OperationTO adaptToOperationTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof OperationTO) {
			return (OperationTO)eTO;
		}
		return null;
	}

	/**
	 * Callers that must tell a non-diagram element apart from a type mismatch have to call adapt
	 * themselves and inspect its result.
	 */
	public SynchronizationConfigurationTO adaptToSynchronizationConfigurationTO(
			Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof SynchronizationConfigurationTO) {
			return (SynchronizationConfigurationTO)eTO;
		}
		return null;
	}

	public ImplementationClassTO adaptToImplementationClassTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof ImplementationClassTO) {
			return (ImplementationClassTO)eTO;
		}
		return null;
	}

	public ParameterClassTO adaptToParameterClassTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof ParameterClassTO) {
			return (ParameterClassTO)eTO;
		}
		return null;
	}

	public ParameterGroupTO adaptToParameterGroupTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof ParameterGroupTO) {
			return (ParameterGroupTO)eTO;
		}
		return null;
	}
	
	public ParameterTableTO adaptToParameterTableTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof ParameterTableTO) {
			return (ParameterTableTO)eTO;
		}
		return null;
	}

	public InterfaceTO adaptToInterfaceTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof InterfaceTO) {
			return (InterfaceTO)eTO;
		}
		return null;
	}

	public TestSuiteTO adaptToTestSuiteTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof TestSuiteTO) {
			return (TestSuiteTO)eTO;
		}
		return null;
	}

	public EnumTO adaptToEnumTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof EnumTO) {
			return (EnumTO)eTO;
		}
		return null;
	}

	public ParameterSetTO adaptToParameterSetTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof ParameterSetTO) {
			return (ParameterSetTO)eTO;
		}
		return null;
	}

	public AdminCaseTO adaptToAdminCaseTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof AdminCaseTO) {
			return (AdminCaseTO)eTO;
		}
		return null;
	}

	/**
	 * Supporting another transfer-object type means adding its adapter interface to the implements
	 * list and one more method of this form; adapt itself needs no change.
	 */
	public TestCaseTO adaptToTestCaseTO(Object element) {
		ModelElementTO eTO = adapt(element);
		if (eTO instanceof TestCaseTO) {
			return (TestCaseTO)eTO;
		}
		return null;
	}

}
