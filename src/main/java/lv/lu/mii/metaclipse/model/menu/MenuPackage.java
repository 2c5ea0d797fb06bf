/*
 * Names the menu metamodel package by name, namespace URI and prefix. eINSTANCE is produced by
 * MenuPackageImpl.init, and the Literals constants are then fetched from that loaded instance by
 * string name. Implementation classes use these constants as the keys for reflective eGet and
 * eSet, and MenuFactoryImpl matches classes against them.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.menu.impl.MenuPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MenuPackage extends EPackage
{
	String eNAME = "menu";

	String eNS_URI = "http://lv.lu.mii/metaclipse/menu";

	String eNS_PREFIX = "menu";

	MenuPackage eINSTANCE = MenuPackageImpl.init();

	EClass getRootMenu();

	/**
	 * The classifiers and features of the package, as loaded from the metamodel.
	 */
	interface Literals
	{
		/**
		 * EPackage.getEClassifier returns null for an unknown name, which makes the following
		 * getEStructuralFeature call throw. The strings here must therefore match the metamodel
		 * exactly.
		 */
		EClass MENU = (EClass)eINSTANCE.getEClassifier("Menu");
		EReference MENU__ITEMS = (EReference)MENU.getEStructuralFeature("items");

		EClass MENU_ITEM = (EClass)eINSTANCE.getEClassifier("MenuItem");
		EAttribute MENU_ITEM__LABEL = (EAttribute)MENU_ITEM.getEStructuralFeature("label");
		EReference MENU_ITEM__SUBMENU = (EReference)MENU_ITEM.getEStructuralFeature("submenu");

		EClass ROOT_MENU = (EClass)eINSTANCE.getEClassifier("RootMenu");
		EReference ROOT_MENU__MENU = (EReference)ROOT_MENU.getEStructuralFeature("menu");

		/**
		 * ShowMenuCommand has no features of its own, so only its class is listed.
		 */
		EClass SHOW_MENU_COMMAND = (EClass)eINSTANCE.getEClassifier("ShowMenuCommand");

		EClass CHOOSE_MENU_ITEM_COMMAND = (EClass)eINSTANCE.getEClassifier("ChooseMenuItemCommand");
		EReference CHOOSE_MENU_ITEM_COMMAND__CHOSEN_ITEM = (EReference)CHOOSE_MENU_ITEM_COMMAND.getEStructuralFeature("chosenItem");
	}
}
