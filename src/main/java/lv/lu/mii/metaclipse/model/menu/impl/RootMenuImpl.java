/*
 * A top-level menu holder whose single menu reference is stored reflectively under
 * ROOT_MENU__MENU. MenuPackage also exposes its class through getRootMenu.
 */
package lv.lu.mii.metaclipse.model.menu.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.RootMenu;

import org.eclipse.emf.ecore.EClass;

public class RootMenuImpl extends JRObjectImpl implements RootMenu
{
	protected RootMenuImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return MenuPackage.Literals.ROOT_MENU;
	}

	public Menu getMenu()
	{
		// Proxies are resolved before the result is cast to Menu.
		return (Menu)eGet(MenuPackage.Literals.ROOT_MENU__MENU, true);
	}

	public void setMenu(Menu newMenu)
	{
		eSet(MenuPackage.Literals.ROOT_MENU__MENU, newMenu);
	}
}
