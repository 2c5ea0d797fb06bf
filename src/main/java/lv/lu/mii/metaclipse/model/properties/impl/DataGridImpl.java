/*
 * Implements a grid section: the name comes from SectionImpl, while columns and rows are two
 * many-valued DATA_GRID references reached through eGet.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.GridColumn;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class DataGridImpl extends SectionImpl implements DataGrid
{
	protected DataGridImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.DATA_GRID;
	}

	/**
	 * Both lists are the model's live lists, so callers add columns and rows by changing them
	 * directly; no setter exists for either.
	 */
	@SuppressWarnings("unchecked")
	public EList<GridColumn> getColumns()
	{
		return (EList<GridColumn>)eGet(PropertiesPackage.Literals.DATA_GRID__COLUMNS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<GridRow> getRows()
	{
		return (EList<GridRow>)eGet(PropertiesPackage.Literals.DATA_GRID__ROWS, true);
	}
}
