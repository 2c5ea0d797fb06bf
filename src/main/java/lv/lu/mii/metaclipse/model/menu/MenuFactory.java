/*
 * Declares the creation methods for the five menu model classes. The shared eINSTANCE comes from
 * MenuFactoryImpl.init, which reuses a registered factory when one exists.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.menu.impl.MenuFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface MenuFactory extends EFactory
{
	MenuFactory eINSTANCE = MenuFactoryImpl.init();

	Menu createMenu();

	MenuItem createMenuItem();

	RootMenu createRootMenu();

	ShowMenuCommand createShowMenuCommand();

	ChooseMenuItemCommand createChooseMenuItemCommand();
}
