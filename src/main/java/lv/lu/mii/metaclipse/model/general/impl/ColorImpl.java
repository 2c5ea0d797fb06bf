/*
 * Color implementation storing no fields; each accessor reads or writes its feature reflectively
 * through eGet and eSet, keyed by the GeneralPackage literals.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;

import org.eclipse.emf.ecore.EClass;

public class ColorImpl extends JRObjectImpl implements Color
{
	protected ColorImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.COLOR;
	}

	public int getRed()
	{
		// If eGet returned null here, unboxing would throw a NullPointerException.
		return (Integer)eGet(GeneralPackage.Literals.COLOR__RED, true);
	}

	public void setRed(int newRed)
	{
		// The int is autoboxed to Integer before being stored.
		eSet(GeneralPackage.Literals.COLOR__RED, newRed);
	}

	public int getGreen()
	{
		return (Integer)eGet(GeneralPackage.Literals.COLOR__GREEN, true);
	}

	public void setGreen(int newGreen)
	{
		eSet(GeneralPackage.Literals.COLOR__GREEN, newGreen);
	}

	public int getBlue()
	{
		return (Integer)eGet(GeneralPackage.Literals.COLOR__BLUE, true);
	}

	public void setBlue(int newBlue)
	{
		eSet(GeneralPackage.Literals.COLOR__BLUE, newBlue);
	}
}
