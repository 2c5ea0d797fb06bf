/*
 * Section made of a list of grid columns and a list of grid rows.
 */
package lv.lu.mii.metaclipse.model.properties;

import org.eclipse.emf.common.util.EList;

public interface DataGrid extends Section
{
	EList<GridColumn> getColumns();

	EList<GridRow> getRows();
}
