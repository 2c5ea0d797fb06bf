/*
 * Implements the delete-row command, which carries the grid row it targets in the
 * DELETE_ROW_COMMAND__ROW reference, read and written through reflective eGet and eSet.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.properties.DeleteRowCommand;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;

public class DeleteRowCommandImpl extends CommandImpl implements DeleteRowCommand
{
	protected DeleteRowCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.DELETE_ROW_COMMAND;
	}

	/**
	 * The true flag makes eGet return a resolved row, not a proxy.
	 */
	public GridRow getRow()
	{
		return (GridRow)eGet(PropertiesPackage.Literals.DELETE_ROW_COMMAND__ROW, true);
	}

	public void setRow(GridRow newRow)
	{
		eSet(PropertiesPackage.Literals.DELETE_ROW_COMMAND__ROW, newRow);
	}
}
