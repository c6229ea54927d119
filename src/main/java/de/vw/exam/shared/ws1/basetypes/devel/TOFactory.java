package de.vw.exam.shared.ws1.basetypes.devel;

import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The EFactory of one transfer-object package. It creates and registers the
 * EPackage, builds its EClasses and features, and instantiates the Java class
 * of an EClass (so EcoreUtil.copy gives objects of the same class).
 */
public class TOFactory extends EFactoryImpl {

	public TOFactory(String name) {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName(name);
		ePackage.setNsPrefix(name);
		ePackage.setNsURI("http://www.vw.de/exam/shared/ws1/" + name);
		ePackage.setEFactoryInstance(this);
		EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
	}

	/**
	 * @return a new EClass of this package for the Java class (abstract and
	 *         interface as the Java class is)
	 */
	public EClass createEClass(Class<?> instanceClass, EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(instanceClass.getSimpleName());
		eClass.setInstanceClass(instanceClass);
		eClass.setInterface(instanceClass.isInterface());
		eClass.setAbstract(Modifier.isAbstract(instanceClass.getModifiers()));
		eClass.getESuperTypes().addAll(Arrays.asList(superTypes));
		getEPackage().getEClassifiers().add(eClass);
		return eClass;
	}

	/** @return a new EDataType of this package for the Java class */
	public EDataType createEDataType(Class<?> instanceClass) {
		EDataType eDataType = EcoreFactory.eINSTANCE.createEDataType();
		eDataType.setName(instanceClass.getSimpleName());
		eDataType.setInstanceClass(instanceClass);
		getEPackage().getEClassifiers().add(eDataType);
		return eDataType;
	}

	/** @return a new attribute of the owner */
	public static EAttribute createEAttribute(EClass owner, String name, EClassifier type) {
		EAttribute eAttribute = EcoreFactory.eINSTANCE.createEAttribute();
		eAttribute.setName(name);
		eAttribute.setEType(type);
		owner.getEStructuralFeatures().add(eAttribute);
		return eAttribute;
	}

	/** @return a new reference of the owner */
	public static EReference createEReference(EClass owner, String name, EClass type,
			boolean many, boolean containment) {
		EReference eReference = EcoreFactory.eINSTANCE.createEReference();
		eReference.setName(name);
		eReference.setEType(type);
		eReference.setUpperBound(many ? ETypedElement.UNBOUNDED_MULTIPLICITY : 1);
		eReference.setContainment(containment);
		owner.getEStructuralFeatures().add(eReference);
		return eReference;
	}

	/** Makes the two references the two ends of one link. */
	public static void setOpposites(EReference one, EReference other) {
		one.setEOpposite(other);
		other.setEOpposite(one);
	}

	@Override
	public EObject create(EClass eClass) {
		try {
			return (EObject) eClass.getInstanceClass().getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot create " + eClass.getName(), e);
		}
	}
}
