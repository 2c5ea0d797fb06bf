/*
 * Stand-in for MII_REP, the maker's model repository, written from METAclipse's calls.
 */
package lv.lu.mii.repository.KPImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lv.lu.mii.repository.Repository;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Keeps the objects of one folder: the metamodel comes from metamodel.xml, the objects are
 * kept in model.xml as XML of objects, attribute values and ordered links.
 */
public class KPRepository implements Repository
{
	/**
	 * The resource of this repository's objects.
	 */
	public class ModelResource extends XMIResourceImpl
	{
		ModelResource(URI uri)
		{
			super(uri);
		}

		public Repository getRepository()
		{
			return KPRepository.this;
		}
	}

	private final List<EClass> classes = new ArrayList<EClass>();

	private final List<EObject> objects = new ArrayList<EObject>();

	private Resource resource;

	public boolean openRepository(String folder)
	{
		try
		{
			Resource metamodel = new EcoreResourceFactoryImpl().createResource(URI.createFileURI(folder + "/metamodel.xml"));
			metamodel.load(null);
			ResourceSet resourceSet = new ResourceSetImpl();
			// the model's classes are the registered ones of the same namespace, where there are any
			for (EPackage subpackage : ((EPackage) metamodel.getContents().get(0)).getESubpackages())
			{
				EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(subpackage.getNsURI());
				if (ePackage == null)
					ePackage = subpackage;
				resourceSet.getPackageRegistry().put(ePackage.getNsURI(), ePackage);
				for (EClassifier classifier : ePackage.getEClassifiers())
					if (classifier instanceof EClass)
						classes.add((EClass) classifier);
			}
			File modelFile = new File(folder, "model.xml");
			resource = new ModelResource(URI.createFileURI(modelFile.getAbsolutePath()));
			resourceSet.getResources().add(resource);
			if (modelFile.exists())
				resource.load(null);
			return true;
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot open the repository in " + folder, e);
		}
	}

	public void saveRepository()
	{
		try
		{
			// links to objects that are no longer in the repository are left out
			resource.save(Collections.singletonMap(XMLResource.OPTION_PROCESS_DANGLING_HREF, XMLResource.OPTION_PROCESS_DANGLING_HREF_DISCARD));
		}
		catch (IOException e)
		{
			throw new RuntimeException("Cannot save the repository", e);
		}
	}

	public void closeRepository()
	{
		resource.unload();
		classes.clear();
		objects.clear();
	}

	public Resource getResource()
	{
		return resource;
	}

	public long getClassIdByName(String name)
	{
		// names are "package::Class"
		String[] parts = name.split("::");
		for (int i = 0; i < classes.size(); i++)
		{
			EClass eClass = classes.get(i);
			if (eClass.getName().equals(parts[1]) && eClass.getEPackage().getName().equals(parts[0]))
				return i;
		}
		return -1;
	}

	public long createObject(long classId)
	{
		EClass eClass = classes.get((int) classId);
		EObject object = EcoreUtil.create(eClass);
		resource.getContents().add(object);
		objects.add(object);
		return objects.size() - 1;
	}

	public long getAttributeIdByName(long classId, String name)
	{
		EClass eClass = classes.get((int) classId);
		return eClass.getFeatureID(eClass.getEStructuralFeature(name));
	}

	public void setObjectAttribute(long objectId, long attributeId, String value)
	{
		EObject object = objects.get((int) objectId);
		EAttribute attribute = (EAttribute) object.eClass().getEStructuralFeature((int) attributeId);
		object.eSet(attribute, EcoreUtil.createFromString(attribute.getEAttributeType(), value));
	}

	public long getAssociationIdByName(long classId, String roleName)
	{
		return getAttributeIdByName(classId, roleName);
	}

	@SuppressWarnings("unchecked")
	public void associateObjects(long associationId, long sourceId, long targetId)
	{
		EObject source = objects.get((int) sourceId);
		EStructuralFeature role = source.eClass().getEStructuralFeature((int) associationId);
		if (role.isMany())
			((List<EObject>) source.eGet(role)).add(objects.get((int) targetId));
		else
			source.eSet(role, objects.get((int) targetId));
	}
}
