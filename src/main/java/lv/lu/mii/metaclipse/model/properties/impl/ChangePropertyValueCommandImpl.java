/*
 * Implements the change-property-value command, keeping the target row element and the new string
 * value in two features of CHANGE_PROPERTY_VALUE_COMMAND, read and written reflectively through
 * eGet and eSet.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.properties.ChangePropertyValueCommand;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.RowElement;

import org.eclipse.emf.ecore.EClass;

public class ChangePropertyValueCommandImpl extends CommandImpl implements ChangePropertyValueCommand
{
	protected ChangePropertyValueCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.CHANGE_PROPERTY_VALUE_COMMAND;
	}

	/**
	 * Resolves a proxy element before casting it to RowElement.
	 */
	public RowElement getElement()
	{
		return (RowElement)eGet(PropertiesPackage.Literals.CHANGE_PROPERTY_VALUE_COMMAND__ELEMENT, true);
	}

	public void setElement(RowElement newElement)
	{
		eSet(PropertiesPackage.Literals.CHANGE_PROPERTY_VALUE_COMMAND__ELEMENT, newElement);
	}

	public String getNewValue()
	{
		return (String)eGet(PropertiesPackage.Literals.CHANGE_PROPERTY_VALUE_COMMAND__NEW_VALUE, true);
	}

	/**
	 * Stores the string in the command only; the element's own value is left untouched by this
	 * setter.
	 */
	public void setNewValue(String newNewValue)
	{
		eSet(PropertiesPackage.Literals.CHANGE_PROPERTY_VALUE_COMMAND__NEW_VALUE, newNewValue);
	}
}
