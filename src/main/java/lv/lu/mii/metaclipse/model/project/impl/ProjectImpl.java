/*
 * Implements the project object of the model: a name, a path, a project node and an active
 * diagram. Each accessor hands the matching PROJECT feature constant of ProjectPackage.Literals to
 * EMF's reflective eGet or eSet, so the values are stored through the mechanism JRObjectImpl
 * provides rather than in fields of this class.
 */
package lv.lu.mii.metaclipse.model.project.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectNode;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;

import org.eclipse.emf.ecore.EClass;

public class ProjectImpl extends JRObjectImpl implements Project
{
	protected ProjectImpl()
	{
		super();
	}

	/**
	 * Binds instances to the PROJECT class of the loaded project package, and the reflective
	 * feature lookups below are checked against that class.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ProjectPackage.Literals.PROJECT;
	}

	public String getName()
	{
		return (String)eGet(ProjectPackage.Literals.PROJECT__NAME, true);
	}

	public void setName(String newName)
	{
		eSet(ProjectPackage.Literals.PROJECT__NAME, newName);
	}

	public String getPath()
	{
		return (String)eGet(ProjectPackage.Literals.PROJECT__PATH, true);
	}

	public void setPath(String newPath)
	{
		eSet(ProjectPackage.Literals.PROJECT__PATH, newPath);
	}

	public ProjectNode getProjectNode()
	{
		// The true flag makes eGet resolve a proxy before it is returned, so the cast sees a real
		// ProjectNode.
		return (ProjectNode)eGet(ProjectPackage.Literals.PROJECT__PROJECT_NODE, true);
	}

	public void setProjectNode(ProjectNode newProjectNode)
	{
		eSet(ProjectPackage.Literals.PROJECT__PROJECT_NODE, newProjectNode);
	}

	public Diagram getActiveDiagram()
	{
		return (Diagram)eGet(ProjectPackage.Literals.PROJECT__ACTIVE_DIAGRAM, true);
	}

	public void setActiveDiagram(Diagram newActiveDiagram)
	{
		eSet(ProjectPackage.Literals.PROJECT__ACTIVE_DIAGRAM, newActiveDiagram);
	}
}
