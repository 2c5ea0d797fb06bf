package lv.lu.mii.metaclipse.model.general.impl;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.impl.GraphDiagramPackageImpl;
import lv.lu.mii.metaclipse.model.menu.impl.MenuPackageImpl;
import lv.lu.mii.metaclipse.model.palette.impl.PalettePackageImpl;
import lv.lu.mii.metaclipse.model.project.impl.ProjectPackageImpl;
import lv.lu.mii.metaclipse.model.properties.impl.PropertiesPackageImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

public class GeneralPackageImpl extends EPackageImpl implements GeneralPackage
{
	private static boolean isInited = false;

	private GeneralPackageImpl()
	{
		super(eNS_URI, GeneralFactory.eINSTANCE);
	}

	/**
	 * Creates, loads and registers the package, then the other five, so the instance classes of
	 * all model classifiers are set together.
	 */
	public static GeneralPackage init()
	{
		if (isInited)
		{
			return (GeneralPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		GeneralPackageImpl thePackage = new GeneralPackageImpl();
		isInited = true;
		thePackage.loadPackage();
		thePackage.fixPackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		GraphDiagramPackageImpl.init();
		PalettePackageImpl.init();
		MenuPackageImpl.init();
		ProjectPackageImpl.init();
		PropertiesPackageImpl.init();
		return thePackage;
	}

	/**
	 * Takes the classifiers of this package from the metamodel file.
	 */
	private void loadPackage()
	{
		initializeFromLoadedEPackage(this, getLoadedSubpackage(eNAME));
		createResource(eNS_URI);
	}

	/**
	 * Sets the instance classes (interfaces of this Java package, named as the classifiers),
	 * feature IDs and enum literals.
	 */
	private void fixPackageContents()
	{
		fixEClassifiers();
	}

	/**
	 * The class loader path of the metamodel file.
	 */
	private static final String METAMODEL = "lv/lu/mii/metaclipse/ui/wizards/metamodel.xml";

	/**
	 * The root package of the metamodel file, loaded once for all six packages (their classifiers
	 * refer to each other).
	 */
	private static EPackage metamodel;

	/**
	 * Returns the named sub-package of the metamodel file, loading the file on the first call.
	 */
	public static synchronized EPackage getLoadedSubpackage(String name)
	{
		if (metamodel == null)
		{
			URL url = GeneralPackageImpl.class.getClassLoader().getResource(METAMODEL);
			Resource resource = new EcoreResourceFactoryImpl().createResource(URI.createURI(url.toString()));
			// The resource set resolves the Ecore data types through the package registry.
			new ResourceSetImpl().getResources().add(resource);
			try
			{
				InputStream in = url.openStream();
				try
				{
					resource.load(in, null);
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Cannot load the METAclipse metamodel", e);
			}
			// Resolves the references before the classifiers leave the file's packages.
			EcoreUtil.resolveAll(resource);
			metamodel = (EPackage)resource.getContents().get(0);
		}
		for (EPackage subpackage : metamodel.getESubpackages())
		{
			if (subpackage.getName().equals(name))
			{
				return subpackage;
			}
		}
		throw new IllegalStateException("No package " + name + " in the METAclipse metamodel");
	}
}
