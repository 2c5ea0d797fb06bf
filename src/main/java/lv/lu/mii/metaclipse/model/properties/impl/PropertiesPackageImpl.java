package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.GeneralPackageImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.impl.GraphDiagramPackageImpl;
import lv.lu.mii.metaclipse.model.menu.impl.MenuPackageImpl;
import lv.lu.mii.metaclipse.model.palette.impl.PalettePackageImpl;
import lv.lu.mii.metaclipse.model.project.impl.ProjectPackageImpl;
import lv.lu.mii.metaclipse.model.properties.PropertiesFactory;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PropertiesPackageImpl extends EPackageImpl implements PropertiesPackage
{
	private static boolean isInited = false;

	private PropertiesPackageImpl()
	{
		super(eNS_URI, PropertiesFactory.eINSTANCE);
	}

	/**
	 * Creates, loads and registers the package, then the other five, so the instance classes of
	 * all model classifiers are set together.
	 */
	public static PropertiesPackage init()
	{
		if (isInited)
		{
			return (PropertiesPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		PropertiesPackageImpl thePackage = new PropertiesPackageImpl();
		isInited = true;
		thePackage.loadPackage();
		thePackage.fixPackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		GeneralPackageImpl.init();
		GraphDiagramPackageImpl.init();
		PalettePackageImpl.init();
		MenuPackageImpl.init();
		ProjectPackageImpl.init();
		return thePackage;
	}

	/**
	 * Takes the classifiers of this package from the metamodel file.
	 */
	private void loadPackage()
	{
		initializeFromLoadedEPackage(this, GeneralPackageImpl.getLoadedSubpackage(eNAME));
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
}
