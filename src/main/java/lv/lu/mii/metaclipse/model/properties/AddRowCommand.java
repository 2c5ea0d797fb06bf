/*
 * Command carrying a reference to one DataGrid, read and set through getGrid and setGrid.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.Command;

public interface AddRowCommand extends Command
{
	DataGrid getGrid();

	void setGrid(DataGrid value);
}
