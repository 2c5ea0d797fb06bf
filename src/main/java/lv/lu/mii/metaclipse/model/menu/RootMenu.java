/*
 * Holds one top-level menu, set and read as a single reference.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface RootMenu extends JRObject
{
	Menu getMenu();

	void setMenu(Menu value);
}
