/*
 * Model object with one string attribute, value, kept in no field here: both accessors go through
 * the reflective eGet and eSet with the feature literal from PropertiesPackage.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.ValueVariant;

import org.eclipse.emf.ecore.EClass;

public class ValueVariantImpl extends JRObjectImpl implements ValueVariant
{
	protected ValueVariantImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// The reflective calls find the value feature in this class.
		return PropertiesPackage.Literals.VALUE_VARIANT;
	}

	public String getValue()
	{
		return (String)eGet(PropertiesPackage.Literals.VALUE_VARIANT__VALUE, true);
	}

	public void setValue(String newValue)
	{
		eSet(PropertiesPackage.Literals.VALUE_VARIANT__VALUE, newValue);
	}
}
