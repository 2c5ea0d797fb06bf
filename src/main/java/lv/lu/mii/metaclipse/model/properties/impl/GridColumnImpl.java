/*
 * Implements a grid column whose title, disabled flag, in-place editor type and list of possible
 * values are four GRID_COLUMN features, each reached reflectively. getInplaceEditorType casts the
 * stored value to InplaceEditorType, matching the Java enum constants that
 * PropertiesFactoryImpl.createFromString produces from enum literals.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.GridColumn;
import lv.lu.mii.metaclipse.model.properties.InplaceEditorType;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.ValueVariant;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class GridColumnImpl extends JRObjectImpl implements GridColumn
{
	protected GridColumnImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.GRID_COLUMN;
	}

	public String getTitle()
	{
		return (String)eGet(PropertiesPackage.Literals.GRID_COLUMN__TITLE, true);
	}

	public void setTitle(String newTitle)
	{
		eSet(PropertiesPackage.Literals.GRID_COLUMN__TITLE, newTitle);
	}

	/**
	 * The Boolean cast unboxes the value, so the feature must yield a non-null Boolean or this
	 * throws NullPointerException.
	 */
	public boolean isDisabled()
	{
		return (Boolean)eGet(PropertiesPackage.Literals.GRID_COLUMN__DISABLED, true);
	}

	public void setDisabled(boolean newDisabled)
	{
		eSet(PropertiesPackage.Literals.GRID_COLUMN__DISABLED, newDisabled);
	}

	public InplaceEditorType getInplaceEditorType()
	{
		return (InplaceEditorType)eGet(PropertiesPackage.Literals.GRID_COLUMN__INPLACE_EDITOR_TYPE, true);
	}

	public void setInplaceEditorType(InplaceEditorType newInplaceEditorType)
	{
		eSet(PropertiesPackage.Literals.GRID_COLUMN__INPLACE_EDITOR_TYPE, newInplaceEditorType);
	}

	/**
	 * Live list of allowed values, each a ValueVariant object; changing the list changes the
	 * column.
	 */
	@SuppressWarnings("unchecked")
	public EList<ValueVariant> getPossibleValues()
	{
		return (EList<ValueVariant>)eGet(PropertiesPackage.Literals.GRID_COLUMN__POSSIBLE_VALUES, true);
	}
}
