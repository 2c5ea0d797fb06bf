/*
 * Concrete command inheriting the context list; it reports DEFAULT_DELETE_COMMAND as its
 * metaclass, which WRepositoryOperations uses to pick the transformation.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.DefaultDeleteCommand;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;

import org.eclipse.emf.ecore.EClass;

public class DefaultDeleteCommandImpl extends CommandImpl implements DefaultDeleteCommand
{
	protected DefaultDeleteCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.DEFAULT_DELETE_COMMAND;
	}
}
