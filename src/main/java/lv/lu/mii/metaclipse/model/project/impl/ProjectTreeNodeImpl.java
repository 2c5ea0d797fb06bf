/*
 * Implements a node of the project tree: an icon and a text for display, a relative position, a
 * parent link and a list of children. Each value goes through reflective eGet and eSet on the
 * PROJECT_TREE_NODE features, and ProjectNodeImpl inherits every accessor unchanged.
 */
package lv.lu.mii.metaclipse.model.project.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class ProjectTreeNodeImpl extends JRObjectImpl implements ProjectTreeNode
{
	protected ProjectTreeNodeImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ProjectPackage.Literals.PROJECT_TREE_NODE;
	}

	public String getIcon()
	{
		return (String)eGet(ProjectPackage.Literals.PROJECT_TREE_NODE__ICON, true);
	}

	public void setIcon(String newIcon)
	{
		eSet(ProjectPackage.Literals.PROJECT_TREE_NODE__ICON, newIcon);
	}

	public String getText()
	{
		return (String)eGet(ProjectPackage.Literals.PROJECT_TREE_NODE__TEXT, true);
	}

	public void setText(String newText)
	{
		eSet(ProjectPackage.Literals.PROJECT_TREE_NODE__TEXT, newText);
	}

	/**
	 * eGet returns a boxed Integer that the cast unboxes, so the feature must yield a non-null
	 * value or this throws NullPointerException.
	 */
	public int getRelativePosition()
	{
		return (Integer)eGet(ProjectPackage.Literals.PROJECT_TREE_NODE__RELATIVE_POSITION, true);
	}

	public void setRelativePosition(int newRelativePosition)
	{
		eSet(ProjectPackage.Literals.PROJECT_TREE_NODE__RELATIVE_POSITION, newRelativePosition);
	}

	public ProjectTreeNode getParent()
	{
		return (ProjectTreeNode)eGet(ProjectPackage.Literals.PROJECT_TREE_NODE__PARENT, true);
	}

	public void setParent(ProjectTreeNode newParent)
	{
		eSet(ProjectPackage.Literals.PROJECT_TREE_NODE__PARENT, newParent);
	}

	/**
	 * Returns the model's own list for the many-valued feature, so adding or removing nodes
	 * through it changes the tree; the cast is unchecked because eGet returns Object.
	 */
	@SuppressWarnings("unchecked")
	public EList<ProjectTreeNode> getChildren()
	{
		return (EList<ProjectTreeNode>)eGet(ProjectPackage.Literals.PROJECT_TREE_NODE__CHILDREN, true);
	}
}
