/*
 * CommandStack implementation whose only behaviour is reporting the COMMAND_STACK metaclass;
 * GeneralFactoryImpl creates it through its protected constructor.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.CommandStack;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;

import org.eclipse.emf.ecore.EClass;

public class CommandStackImpl extends JRObjectImpl implements CommandStack
{
	protected CommandStackImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.COMMAND_STACK;
	}
}
