package lv.lu.mii.metaclipse.model.project.impl;

import lv.lu.mii.metaclipse.model.general.impl.GeneralPackageImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.impl.GraphDiagramPackageImpl;
import lv.lu.mii.metaclipse.model.menu.impl.MenuPackageImpl;
import lv.lu.mii.metaclipse.model.palette.impl.PalettePackageImpl;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.properties.impl.PropertiesPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ProjectPackageImpl extends EPackageImpl implements ProjectPackage
{
	private static boolean isInited = false;

	private ProjectPackageImpl()
	{
		super(eNS_URI, ProjectFactory.eINSTANCE);
	}

	/**
	 * Creates, loads and registers the package, then the other five, so the instance classes of
	 * all model classifiers are set together.
	 */
	public static ProjectPackage init()
	{
		if (isInited)
		{
			return (ProjectPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		ProjectPackageImpl thePackage = new ProjectPackageImpl();
		isInited = true;
		thePackage.loadPackage();
		thePackage.fixPackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		GeneralPackageImpl.init();
		GraphDiagramPackageImpl.init();
		PalettePackageImpl.init();
		MenuPackageImpl.init();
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

	public EClass getProject()
	{
		return Literals.PROJECT;
	}
}
