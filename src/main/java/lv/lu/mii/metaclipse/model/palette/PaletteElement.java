/*
 * A palette entry with a name, an icon string and a boolean edge flag, each exposed as a get/set
 * pair.
 */
package lv.lu.mii.metaclipse.model.palette;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface PaletteElement extends JRObject
{
	String getName();

	void setName(String value);

	String getIcon();

	void setIcon(String value);

	boolean isEdge();

	void setEdge(boolean value);
}
