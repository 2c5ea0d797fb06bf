/*
 * A labelled menu entry that may point to a Menu as its submenu, which allows menus to nest.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface MenuItem extends JRObject
{
	String getLabel();

	void setLabel(String value);

	Menu getSubmenu();

	void setSubmenu(Menu value);
}
