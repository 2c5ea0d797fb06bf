/*
 * A menu entry holding a string label and an optional submenu reference, both read and written
 * reflectively through their MENU_ITEM feature constants. Instances are created by
 * MenuFactoryImpl.
 */
package lv.lu.mii.metaclipse.model.menu.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;

import org.eclipse.emf.ecore.EClass;

public class MenuItemImpl extends JRObjectImpl implements MenuItem
{
	protected MenuItemImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return MenuPackage.Literals.MENU_ITEM;
	}

	public String getLabel()
	{
		return (String)eGet(MenuPackage.Literals.MENU_ITEM__LABEL, true);
	}

	public void setLabel(String newLabel)
	{
		eSet(MenuPackage.Literals.MENU_ITEM__LABEL, newLabel);
	}

	public Menu getSubmenu()
	{
		// Passing true returns the loaded submenu when the reference is held as a proxy.
		return (Menu)eGet(MenuPackage.Literals.MENU_ITEM__SUBMENU, true);
	}

	public void setSubmenu(Menu newSubmenu)
	{
		eSet(MenuPackage.Literals.MENU_ITEM__SUBMENU, newSubmenu);
	}
}
