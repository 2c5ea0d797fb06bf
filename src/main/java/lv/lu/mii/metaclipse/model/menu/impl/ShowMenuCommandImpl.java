/*
 * A concrete show-menu command with no features of its own. It only ties its instances to the
 * SHOW_MENU_COMMAND classifier, which separates them from other command objects.
 */
package lv.lu.mii.metaclipse.model.menu.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.ShowMenuCommand;

import org.eclipse.emf.ecore.EClass;

public class ShowMenuCommandImpl extends CommandImpl implements ShowMenuCommand
{
	protected ShowMenuCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return MenuPackage.Literals.SHOW_MENU_COMMAND;
	}
}
