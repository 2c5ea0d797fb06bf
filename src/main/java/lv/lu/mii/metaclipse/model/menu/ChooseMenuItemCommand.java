/*
 * A command that carries the chosen menu item as a single get/set reference.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.general.Command;

public interface ChooseMenuItemCommand extends Command
{
	MenuItem getChosenItem();

	void setChosenItem(MenuItem value);
}
