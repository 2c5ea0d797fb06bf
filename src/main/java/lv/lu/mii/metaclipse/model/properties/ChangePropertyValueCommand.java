/*
 * Command carrying a RowElement reference and a new string value, both settable.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.Command;

public interface ChangePropertyValueCommand extends Command
{
	RowElement getElement();

	void setElement(RowElement value);

	String getNewValue();

	void setNewValue(String value);
}
