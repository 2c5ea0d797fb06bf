/*
 * Implements the chosen-item reference with EMF's reflective eGet and eSet. The constructor is
 * protected, so instances come from MenuFactoryImpl in this package.
 */
package lv.lu.mii.metaclipse.model.menu.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.menu.ChooseMenuItemCommand;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;

import org.eclipse.emf.ecore.EClass;

public class ChooseMenuItemCommandImpl extends CommandImpl implements ChooseMenuItemCommand
{
	protected ChooseMenuItemCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return MenuPackage.Literals.CHOOSE_MENU_ITEM_COMMAND;
	}

	public MenuItem getChosenItem()
	{
		// Passing true asks EMF to resolve the item if it is a proxy before it is cast to
		// MenuItem.
		return (MenuItem)eGet(MenuPackage.Literals.CHOOSE_MENU_ITEM_COMMAND__CHOSEN_ITEM, true);
	}

	public void setChosenItem(MenuItem newChosenItem)
	{
		eSet(MenuPackage.Literals.CHOOSE_MENU_ITEM_COMMAND__CHOSEN_ITEM, newChosenItem);
	}
}
