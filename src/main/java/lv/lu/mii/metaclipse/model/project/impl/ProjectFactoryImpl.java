/*
 * Builds project model objects, either through the typed create methods or through create(EClass),
 * which maps each of the four project classifiers to its implementation class. init reuses the
 * factory registered under the project namespace URI and otherwise constructs a new one. Once the
 * package is registered, that shared factory is what ProjectFactory.eINSTANCE returns.
 */
package lv.lu.mii.metaclipse.model.project.impl;

import lv.lu.mii.metaclipse.model.project.CreateProjectCommand;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectNode;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ProjectFactoryImpl extends EFactoryImpl implements ProjectFactory
{
	/**
	 * Returns the registered factory of the package, or a new one.
	 */
	public static ProjectFactory init()
	{
		// The registry returns null when nothing is registered under the project URI, for example
		// while ProjectPackageImpl has not yet put itself in the registry.
		ProjectFactory theFactory = (ProjectFactory)EPackage.Registry.INSTANCE.getEFactory(ProjectPackage.eNS_URI);
		if (theFactory != null)
		{
			return theFactory;
		}
		return new ProjectFactoryImpl();
	}

	public ProjectFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// Matching is by identity with the loaded Literals objects, and PROJECT_NODE is tested
		// separately from its supertype PROJECT_TREE_NODE, so each classifier yields its own
		// implementation class.
		if (eClass == ProjectPackage.Literals.PROJECT)
			return createProject();
		if (eClass == ProjectPackage.Literals.PROJECT_TREE_NODE)
			return createProjectTreeNode();
		if (eClass == ProjectPackage.Literals.PROJECT_NODE)
			return createProjectNode();
		if (eClass == ProjectPackage.Literals.CREATE_PROJECT_COMMAND)
			return createCreateProjectCommand();
		// Any EClass outside these four, such as one with the same name from another package, is
		// rejected here.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public Project createProject()
	{
		ProjectImpl project = new ProjectImpl();
		return project;
	}

	public ProjectTreeNode createProjectTreeNode()
	{
		ProjectTreeNodeImpl projectTreeNode = new ProjectTreeNodeImpl();
		return projectTreeNode;
	}

	public ProjectNode createProjectNode()
	{
		ProjectNodeImpl projectNode = new ProjectNodeImpl();
		return projectNode;
	}

	public CreateProjectCommand createCreateProjectCommand()
	{
		CreateProjectCommandImpl createProjectCommand = new CreateProjectCommandImpl();
		return createProjectCommand;
	}
}
