/*
 * Model object whose only own feature is a settable string name.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface Section extends JRObject
{
	String getName();

	void setName(String value);
}
