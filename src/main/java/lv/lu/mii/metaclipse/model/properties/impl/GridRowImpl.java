/*
 * Implements a grid row as the single many-valued GRID_ROW__ELEMENTS reference, whose RowElement
 * cells are obtained through eGet.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.RowElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class GridRowImpl extends JRObjectImpl implements GridRow
{
	protected GridRowImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.GRID_ROW;
	}

	/**
	 * The returned list is the model's own, so cells are added or removed through it.
	 */
	@SuppressWarnings("unchecked")
	public EList<RowElement> getElements()
	{
		return (EList<RowElement>)eGet(PropertiesPackage.Literals.GRID_ROW__ELEMENTS, true);
	}
}
