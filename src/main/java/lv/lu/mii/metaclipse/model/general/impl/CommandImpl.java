/*
 * Abstract base of the command implementations; it holds no fields and reads the context list
 * through eGet with the COMMAND__CONTEXT literal.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.JRObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public abstract class CommandImpl extends JRObjectImpl implements Command
{
	protected CommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Subclasses override this with their own class literal, as DefaultDeleteCommandImpl does.
		return GeneralPackage.Literals.COMMAND;
	}

	@SuppressWarnings("unchecked")
	public EList<JRObject> getContext()
	{
		return (EList<JRObject>)eGet(GeneralPackage.Literals.COMMAND__CONTEXT, true);
	}
}
