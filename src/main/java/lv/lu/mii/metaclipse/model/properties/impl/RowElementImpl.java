/*
 * Implements a grid cell holding a string value and a reference to a GridColumn, both kept in
 * ROW_ELEMENT features and accessed reflectively through eGet and eSet.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.GridColumn;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.RowElement;

import org.eclipse.emf.ecore.EClass;

public class RowElementImpl extends JRObjectImpl implements RowElement
{
	protected RowElementImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.ROW_ELEMENT;
	}

	public String getValue()
	{
		return (String)eGet(PropertiesPackage.Literals.ROW_ELEMENT__VALUE, true);
	}

	public void setValue(String newValue)
	{
		eSet(PropertiesPackage.Literals.ROW_ELEMENT__VALUE, newValue);
	}

	/**
	 * Resolved through eGet's true flag before the cast, so callers get a GridColumn, not a proxy.
	 */
	public GridColumn getColumn()
	{
		return (GridColumn)eGet(PropertiesPackage.Literals.ROW_ELEMENT__COLUMN, true);
	}

	public void setColumn(GridColumn newColumn)
	{
		eSet(PropertiesPackage.Literals.ROW_ELEMENT__COLUMN, newColumn);
	}
}
