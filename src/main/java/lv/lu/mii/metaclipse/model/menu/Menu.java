/*
 * A menu whose items come as an EList with no setter, so callers change the items by editing that
 * list.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.general.JRObject;

import org.eclipse.emf.common.util.EList;

public interface Menu extends JRObject
{
	EList<MenuItem> getItems();
}
