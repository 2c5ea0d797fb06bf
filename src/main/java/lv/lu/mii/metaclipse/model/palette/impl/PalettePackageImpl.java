package lv.lu.mii.metaclipse.model.palette.impl;

import lv.lu.mii.metaclipse.model.general.impl.GeneralPackageImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.impl.GraphDiagramPackageImpl;
import lv.lu.mii.metaclipse.model.menu.impl.MenuPackageImpl;
import lv.lu.mii.metaclipse.model.palette.PaletteFactory;
import lv.lu.mii.metaclipse.model.palette.PalettePackage;
import lv.lu.mii.metaclipse.model.project.impl.ProjectPackageImpl;
import lv.lu.mii.metaclipse.model.properties.impl.PropertiesPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PalettePackageImpl extends EPackageImpl implements PalettePackage
{
	private static boolean isInited = false;

	private PalettePackageImpl()
	{
		super(eNS_URI, PaletteFactory.eINSTANCE);
	}

	/**
	 * Creates, loads and registers the package, then the other five, so the instance classes of
	 * all model classifiers are set together.
	 */
	public static PalettePackage init()
	{
		if (isInited)
		{
			return (PalettePackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		PalettePackageImpl thePackage = new PalettePackageImpl();
		isInited = true;
		thePackage.loadPackage();
		thePackage.fixPackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		GeneralPackageImpl.init();
		GraphDiagramPackageImpl.init();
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
