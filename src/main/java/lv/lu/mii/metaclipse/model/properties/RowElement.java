/*
 * Model object with a settable string value and a settable GridColumn reference.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface RowElement extends JRObject
{
	String getValue();

	void setValue(String value);

	GridColumn getColumn();

	void setColumn(GridColumn value);
}
