/*
 * Command carrying a reference to one grid row, read and set.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.Command;

public interface DeleteRowCommand extends Command
{
	GridRow getRow();

	void setRow(GridRow value);
}
