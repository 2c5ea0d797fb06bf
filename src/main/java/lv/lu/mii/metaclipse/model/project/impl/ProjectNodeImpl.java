/*
 * Project-tree node type held by a project: it adds no features and only binds instances to
 * PROJECT_NODE, so the inherited tree-node accessors apply.
 */
package lv.lu.mii.metaclipse.model.project.impl;

import lv.lu.mii.metaclipse.model.project.ProjectNode;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;

import org.eclipse.emf.ecore.EClass;

public class ProjectNodeImpl extends ProjectTreeNodeImpl implements ProjectNode
{
	protected ProjectNodeImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ProjectPackage.Literals.PROJECT_NODE;
	}
}
