/*
 * Implements the add-row command by keeping its target grid in the ADD_ROW_COMMAND__GRID
 * reference, read and written through reflective eGet and eSet; the rest is inherited from
 * CommandImpl.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.properties.AddRowCommand;
import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;

public class AddRowCommandImpl extends CommandImpl implements AddRowCommand
{
	protected AddRowCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.ADD_ROW_COMMAND;
	}

	/**
	 * The true flag resolves a proxy grid before the cast, so callers get a DataGrid.
	 */
	public DataGrid getGrid()
	{
		return (DataGrid)eGet(PropertiesPackage.Literals.ADD_ROW_COMMAND__GRID, true);
	}

	public void setGrid(DataGrid newGrid)
	{
		eSet(PropertiesPackage.Literals.ADD_ROW_COMMAND__GRID, newGrid);
	}
}
