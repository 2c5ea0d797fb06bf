/*
 * Handles two kinds of menu command against one RootMenu singleton of the repository. A
 * ShowMenuCommand rebuilds that menu from the type of the first selected object, and a later
 * ChooseMenuItemCommand acts on the chosen item's label. The two branches are tied only by the
 * label strings: each label built below must match one tested in the choose branch.
 */
package lv.lu.mii.metaclipse.example;

import java.util.ArrayList;

import lv.lu.mii.metaclipse.core.repository.ITransformation;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.menu.ChooseMenuItemCommand;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.RootMenu;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.repository.wcore.WRepositoryController;

/**
 * Answers the context menu commands: diagram elements get "Color" > "Yellow" / "White" and
 * "Delete", tree nodes get "New Folder".
 */
public class MenuTransformation implements ITransformation
{
	public void execute(Command command)
	{
		if (command instanceof ChooseMenuItemCommand)
		{
			String label = ((ChooseMenuItemCommand) command).getChosenItem().getLabel();
			// The loop walks a copy of the context, so a deletion in the loop cannot change the
			// list being iterated.
			for (JRObject object : new ArrayList<JRObject>(command.getContext()))
			{
				// Colors reach only nodes: for a selected edge, "Yellow" matches no branch and the
				// edge is left unchanged. Yellow is red 255, green 255, blue 0.
				if ("Yellow".equals(label) && object instanceof Node)
					setBackgroundColor((Node) object, 255, 255, 0);
				else if ("White".equals(label) && object instanceof Node)
					setBackgroundColor((Node) object, 255, 255, 255);
				else if ("Delete".equals(label))
					DiagramTransformation.delete(object);
				else if ("New Folder".equals(label) && object instanceof ProjectTreeNode)
				{
					ProjectTreeNode folder = ProjectFactory.eINSTANCE.createProjectTreeNode();
					folder.setText("New Folder");
					((ProjectTreeNode) object).getChildren().add(folder);
				}
			}
			// Returning here keeps the menu-building code below from running after a choice.
			return;
		}
		// ShowMenuCommand: a new menu for the first selected object replaces the old one; showing
		// a menu is no change of the user's model
		command.wStartNonUserChange();
		RootMenu rootMenu = (RootMenu) WRepositoryController.getInstance(command.wGetRepository()).getSingletonObject(MenuFactory.eINSTANCE, MenuPackage.Literals.ROOT_MENU);
		// The old menu is deleted before the new one is set, so each repository holds one shown
		// menu.
		WRepositoryOperations.deleteWObject(rootMenu.getMenu());
		Menu menu = MenuFactory.eINSTANCE.createMenu();
		// An empty context gives null, which fails both type tests and leaves the menu with no
		// items.
		JRObject selected = command.getContext().isEmpty() ? null : command.getContext().get(0);
		if (selected instanceof ProjectTreeNode)
			addItem(menu, "New Folder");
		else if (selected instanceof DiagramElement)
		{
			Menu colors = MenuFactory.eINSTANCE.createMenu();
			addItem(colors, "Yellow");
			addItem(colors, "White");
			// addItem returns the item, so the submenu hangs under "Color".
			addItem(menu, "Color").setSubmenu(colors);
			addItem(menu, "Delete");
		}
		rootMenu.setMenu(menu);
		// This pairs with wStartNonUserChange above; no return lies between them.
		command.wStopNonUserChange();
	}

	/**
	 * Items appear in the order they are added.
	 */
	private static MenuItem addItem(Menu menu, String label)
	{
		MenuItem item = MenuFactory.eINSTANCE.createMenuItem();
		item.setLabel(label);
		menu.getItems().add(item);
		return item;
	}

	private static void setBackgroundColor(Node node, int red, int green, int blue)
	{
		Color color = GeneralFactory.eINSTANCE.createColor();
		color.setRed(red);
		color.setGreen(green);
		color.setBlue(blue);
		// The old color is deleted first so that replacing it leaves no orphan color in the
		// repository.
		WRepositoryOperations.deleteWObject(node.getBackgroundColor());
		node.setBackgroundColor(color);
	}
}
