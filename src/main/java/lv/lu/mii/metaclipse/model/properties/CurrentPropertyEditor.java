/*
 * Model object holding one reference to any JRObject, called its element.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface CurrentPropertyEditor extends JRObject
{
	JRObject getElement();

	void setElement(JRObject value);
}
