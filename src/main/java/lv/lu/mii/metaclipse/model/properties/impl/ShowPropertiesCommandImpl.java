/*
 * Implements the show-properties command with no features of its own: it only binds instances to
 * SHOW_PROPERTIES_COMMAND, so each accessor it has comes from CommandImpl.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.ShowPropertiesCommand;

import org.eclipse.emf.ecore.EClass;

public class ShowPropertiesCommandImpl extends CommandImpl implements ShowPropertiesCommand
{
	protected ShowPropertiesCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.SHOW_PROPERTIES_COMMAND;
	}
}
