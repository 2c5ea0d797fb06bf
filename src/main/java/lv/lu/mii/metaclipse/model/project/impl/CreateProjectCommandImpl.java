/*
 * A concrete create-project command with no features of its own. It only binds instances to
 * CREATE_PROJECT_COMMAND, and MenuFactory-style creation goes through ProjectFactoryImpl because
 * the constructor is protected.
 */
package lv.lu.mii.metaclipse.model.project.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.project.CreateProjectCommand;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;

import org.eclipse.emf.ecore.EClass;

public class CreateProjectCommandImpl extends CommandImpl implements CreateProjectCommand
{
	protected CreateProjectCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ProjectPackage.Literals.CREATE_PROJECT_COMMAND;
	}
}
