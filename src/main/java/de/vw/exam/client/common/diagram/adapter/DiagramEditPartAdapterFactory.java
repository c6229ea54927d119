/*
 * Answers Eclipse adapter requests for diagram edit parts by handing out one shared
 * DiagramEditPartAdapter, or null when the request does not fit. IObjectTOAdapter is granted for
 * any object, and IElementTOAdapter only for an IRefElementTOEditPart. Each kind-specific adapter
 * type is granted only when the edit part's adapted ModelElementTO has the matching ElementKind,
 * which getAdapterForElementKind checks through the same shared adapter. getAdapterList announces
 * to the platform every type that getAdapter handles.
 */
package de.vw.exam.client.common.diagram.adapter;

import de.vw.exam.client.common.adapter.IAdminCaseTOAdapter;
import de.vw.exam.client.common.adapter.IElementTOAdapter;
import de.vw.exam.client.common.adapter.IEnumTOAdapter;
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
import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * This class is used for the providing of adapters for the corresponding
 * IRefElementTOEditParts. Doing it that way, the element adapters are only
 * available on IRefElementTOEditParts of the matching element kind.
 */
public class DiagramEditPartAdapterFactory implements IAdapterFactory {

	/**
	 * The adapter.
	 */
	private DiagramEditPartAdapter adapter;

	/**
	 * The constructor.
	 */
	public DiagramEditPartAdapterFactory() {
		// One adapter instance is created here and returned for every granted request, whatever
		// the requested type. getAdapterForElementKind also uses it to resolve an edit part to its
		// model element, so it must exist before any request arrives.
		this.adapter = new DiagramEditPartAdapter();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object getAdapter(
			final Object adaptableObject, 
			final Class adapterType) {
		
		// When asked for an IObjectTOAdapter or an IElementTOAdapter...
		if (adapterType == IObjectTOAdapter.class) {
		
			// ... return this adapter.
			return this.adapter;
		
		} else if (adapterType == IElementTOAdapter.class) {
			// But, when asked for an IElementTOAdapter, check if the adapted object
			// is really a IRefElementTOEditPart!
			if (!(adaptableObject instanceof IRefElementTOEditPart)) {
				// A null result means this factory offers no adapter. Plain objects can still get
				// IObjectTOAdapter, but never IElementTOAdapter.
				return null;
			}

			// The kind of the element is not checked here, so any IRefElementTOEditPart qualifies,
			// whatever its ElementKind.
			return this.adapter;
		
		// Enums...
		} else if (adapterType == IEnumTOAdapter.class) {
			// Each kind-specific branch below follows this pattern. For example, asking for
			// IEnumTOAdapter on an edit part whose element type is TEST_CASE returns null, while
			// an ENUM element gets the shared adapter.
			return this.getAdapterForElementKind(
					ElementKind.ENUM, adaptableObject);

		// Mappings...
		} else if (adapterType == IMappingClassTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.MAPPING_CLASS, adaptableObject);
			
		// LegacyTestCases
		} else if (adapterType == ILegacyTestCaseTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.LEGACY_TEST_CASE, adaptableObject);
			
		} else if (adapterType == ITestSequenceTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.TEST_SEQUENCE, adaptableObject);
			
		} else if (adapterType == ITestActivityTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.TEST_ACTIVITY, adaptableObject);
			
		} else if (adapterType == ILegacyAdminCaseTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.LEGACY_ADMIN_CASE, adaptableObject);
			
		} else if (adapterType == IEventTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.EVENT, adaptableObject);
			
		} else if (adapterType == IInterfaceTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.INTERFACE, adaptableObject);
			
		} else if (adapterType == ISynchronizationConfigurationTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.SYNCHRONIZATION_CONFIGURATION, adaptableObject);
			
		} else if (adapterType == ISystemConfigurationTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.SYSTEM_CONFIGURATION, adaptableObject);

		} else if (adapterType == IImplementationClassTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.IMPLEMENTATION_CLASS, adaptableObject);

		} else if (adapterType == ITestSuiteTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.TEST_SUITE, adaptableObject);

		} else if (adapterType == IParameterClassTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.PARAMETER_CLASS, adaptableObject);
			
		} else if (adapterType == IParameterGroupTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.PARAMETER_GROUP, adaptableObject);

		} else if (adapterType == IParameterTableTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.PARAMETER_TABLE, adaptableObject);

		} else if (adapterType == IParameterSetTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.PARAMETER_SET, adaptableObject);

		} else if (adapterType == ITestCaseTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.TEST_CASE, adaptableObject);

		} else if (adapterType == IAdminCaseTOAdapter.class) {
			return this.getAdapterForElementKind(
					ElementKind.ADMIN_CASE, adaptableObject);

		} else if (adapterType == IOperationTOAdapter.class) {
			
			// operations are bit difficult, because they are of different kinds....
			Object operationAdapter = null;
			// Operations can have three element kinds, and they are tried in turn until one
			// matches. An OPERATION_DECLARATION element fails the first check and matches the
			// second. An element of another kind fails all three, so the result stays null. Every
			// successful check returns the same shared adapter, so the order does not change the
			// result.
			operationAdapter = this.getAdapterForElementKind(
					ElementKind.OPERATION_IMPLEMENTATION, adaptableObject);
			if (operationAdapter == null) {
				operationAdapter = this.getAdapterForElementKind(
						ElementKind.OPERATION_DECLARATION, adaptableObject);
			}
			if (operationAdapter == null) {
				operationAdapter = this.getAdapterForElementKind(
						ElementKind.ARTIFICIAL_OPERATION, adaptableObject);
			}
			return operationAdapter;
			
		}

		// ... otherwise, eclipse will do the job ;) 
		return null;
	}
	
	/**
	 * This method returns the adapted object for a given {@link ElementKind} 
	 * that has to be returned <b>IF</b> the adaptable object is an 
	 * {@link IRefElementTOEditPart}.
	 */
	private Object getAdapterForElementKind(
			ElementKind elementKind, Object adaptableObject) {
		
		// Objects that are not IRefElementTOEditPart are rejected here, before adapt is called on
		// them.
		if (adaptableObject instanceof IRefElementTOEditPart) {
 	
			// check if the part belongs to an element of the given kind...
			ModelElementTO eTO = this.adapter.adapt(adaptableObject);
 	        // A null model element yields null. Calling equals on elementKind means an element
 	        // with a null type simply fails the match instead of throwing.
 	        if (eTO != null 
 	        		&& elementKind.equals(eTO.getType())) {
 	        
 	        	return this.adapter;
        	}
		}

		// Reached for non-edit-parts, for unresolved elements and for kind mismatches. Callers
		// such as the operation branch rely on null to mean "try the next kind".
		return null;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class[] getAdapterList() {
		
		// Mapping, Parameter, Implementation Classes and all Boxes/Tiles (in 
		// our case everthing that is a kind of ModelElement) has to be adapted 
		// to IElementTOAdapter.
		return new Class[] { 
				IElementTOAdapter.class,
				IMappingClassTOAdapter.class,
				ILegacyTestCaseTOAdapter.class,
				ITestSequenceTOAdapter.class,
				ITestActivityTOAdapter.class,
				ILegacyAdminCaseTOAdapter.class,
				IEventTOAdapter.class,
				ISynchronizationConfigurationTOAdapter.class,
				ISystemConfigurationTOAdapter.class,
				IEnumTOAdapter.class,
				IImplementationClassTOAdapter.class,
				IInterfaceTOAdapter.class,
				IParameterClassTOAdapter.class,
				IParameterGroupTOAdapter.class,
				IParameterTableTOAdapter.class,
				IParameterSetTOAdapter.class,
				ITestSuiteTOAdapter.class,
				IOperationTOAdapter.class,
				ITestCaseTOAdapter.class,
				IAdminCaseTOAdapter.class,
			    IObjectTOAdapter.class
		};
	}

}
