/*
 * Builds menu model objects, either through the typed create methods or through create(EClass),
 * which maps each of the five menu classifiers to its implementation class. init first asks the
 * global package registry for a factory under the menu namespace URI. It makes a new factory only
 * when the registry returns none, so calls made after registration share one factory.
 */
package lv.lu.mii.metaclipse.model.menu.impl;

import lv.lu.mii.metaclipse.model.menu.ChooseMenuItemCommand;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.RootMenu;
import lv.lu.mii.metaclipse.model.menu.ShowMenuCommand;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class MenuFactoryImpl extends EFactoryImpl implements MenuFactory
{
	/**
	 * Returns the registered factory of the package, or a new one.
	 */
	public static MenuFactory init()
	{
		// getEFactory returns null when no package is registered under the URI. One such case is
		// while MenuPackageImpl is still in its constructor, because it puts itself in the
		// registry only afterwards.
		MenuFactory theFactory = (MenuFactory)EPackage.Registry.INSTANCE.getEFactory(MenuPackage.eNS_URI);
		if (theFactory != null)
		{
			return theFactory;
		}
		return new MenuFactoryImpl();
	}

	public MenuFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// Classifiers are compared by identity with the Literals constants, so only the EClass
		// objects of the loaded menu package match. Any other EClass, even one with the same name,
		// falls through to the exception.
		if (eClass == MenuPackage.Literals.MENU)
			return createMenu();
		if (eClass == MenuPackage.Literals.MENU_ITEM)
			return createMenuItem();
		if (eClass == MenuPackage.Literals.ROOT_MENU)
			return createRootMenu();
		if (eClass == MenuPackage.Literals.SHOW_MENU_COMMAND)
			return createShowMenuCommand();
		if (eClass == MenuPackage.Literals.CHOOSE_MENU_ITEM_COMMAND)
			return createChooseMenuItemCommand();
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	/**
	 * Each create method returns a new instance. The implementation constructors are protected, so
	 * code outside this package obtains instances through these methods.
	 */
	public Menu createMenu()
	{
		MenuImpl menu = new MenuImpl();
		return menu;
	}

	public MenuItem createMenuItem()
	{
		MenuItemImpl menuItem = new MenuItemImpl();
		return menuItem;
	}

	public RootMenu createRootMenu()
	{
		RootMenuImpl rootMenu = new RootMenuImpl();
		return rootMenu;
	}

	public ShowMenuCommand createShowMenuCommand()
	{
		ShowMenuCommandImpl showMenuCommand = new ShowMenuCommandImpl();
		return showMenuCommand;
	}

	public ChooseMenuItemCommand createChooseMenuItemCommand()
	{
		ChooseMenuItemCommandImpl chooseMenuItemCommand = new ChooseMenuItemCommandImpl();
		return chooseMenuItemCommand;
	}
}
