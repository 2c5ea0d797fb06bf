/*
 * Command object whose single feature is a list of JRObject navigation targets, read through EMF
 * reflective access instead of a Java field; the class reports NAVIGATE_COMMAND as its static
 * EClass.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.NavigateCommand;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class NavigateCommandImpl extends CommandImpl implements NavigateCommand
{
	protected NavigateCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.NAVIGATE_COMMAND;
	}

	@SuppressWarnings("unchecked")
	public EList<JRObject> getNavigationTargets()
	{
		return (EList<JRObject>)eGet(GeneralPackage.Literals.NAVIGATE_COMMAND__NAVIGATION_TARGETS, true);
	}
}
