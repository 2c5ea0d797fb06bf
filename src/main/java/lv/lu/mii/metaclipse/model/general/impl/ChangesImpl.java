/*
 * Implementation of Changes that only reports the CHANGES metaclass; its protected constructor is
 * called from within this package, as GeneralFactoryImpl does.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.Changes;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;

import org.eclipse.emf.ecore.EClass;

public class ChangesImpl extends JRObjectImpl implements Changes
{
	protected ChangesImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.CHANGES;
	}
}
