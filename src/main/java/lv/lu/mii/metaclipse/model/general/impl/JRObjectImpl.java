/*
 * Abstract base for the model's implementation classes: it adds nothing to WObjectImpl except
 * reporting the general package's JR_OBJECT class as its static EClass.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.repository.wcore.WObjectImpl;

import org.eclipse.emf.ecore.EClass;

public abstract class JRObjectImpl extends WObjectImpl implements JRObject
{
	protected JRObjectImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.JR_OBJECT;
	}
}
