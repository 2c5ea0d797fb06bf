/*
 * A menu whose items list is fetched reflectively under MENU__ITEMS. There is no setter, so the
 * items are changed by editing the returned list.
 */
package lv.lu.mii.metaclipse.model.menu.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class MenuImpl extends JRObjectImpl implements Menu
{
	protected MenuImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return MenuPackage.Literals.MENU;
	}

	/**
	 * eGet returns Object, so the cast is unchecked. The element type of the list is set by the
	 * metamodel, not checked by Java.
	 */
	@SuppressWarnings("unchecked")
	public EList<MenuItem> getItems()
	{
		return (EList<MenuItem>)eGet(MenuPackage.Literals.MENU__ITEMS, true);
	}
}
