package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.impl.GeneralPackageImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.menu.impl.MenuPackageImpl;
import lv.lu.mii.metaclipse.model.palette.impl.PalettePackageImpl;
import lv.lu.mii.metaclipse.model.project.impl.ProjectPackageImpl;
import lv.lu.mii.metaclipse.model.properties.impl.PropertiesPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class GraphDiagramPackageImpl extends EPackageImpl implements GraphDiagramPackage
{
	private static boolean isInited = false;

	private GraphDiagramPackageImpl()
	{
		super(eNS_URI, GraphDiagramFactory.eINSTANCE);
	}

	/**
	 * Creates, loads and registers the package, then the other five, so the instance classes of
	 * all model classifiers are set together.
	 */
	public static GraphDiagramPackage init()
	{
		if (isInited)
		{
			return (GraphDiagramPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		}
		GraphDiagramPackageImpl thePackage = new GraphDiagramPackageImpl();
		isInited = true;
		thePackage.loadPackage();
		thePackage.fixPackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		GeneralPackageImpl.init();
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

	public EReference getNode_Location()
	{
		return Literals.NODE__LOCATION;
	}

	public EReference getNode_Size()
	{
		return Literals.NODE__SIZE;
	}
}
