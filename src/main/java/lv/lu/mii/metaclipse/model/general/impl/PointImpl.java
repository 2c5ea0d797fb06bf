/*
 * Integer x and y pair kept as the POINT__X and POINT__Y features of the general package and read
 * and written reflectively through eGet and eSet.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.Point;

import org.eclipse.emf.ecore.EClass;

public class PointImpl extends JRObjectImpl implements Point
{
	protected PointImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.POINT;
	}

	public int getX()
	{
		// The Integer cast is unboxed, so a null feature value would throw NullPointerException;
		// the setters autobox the int before eSet.
		return (Integer)eGet(GeneralPackage.Literals.POINT__X, true);
	}

	public void setX(int newX)
	{
		eSet(GeneralPackage.Literals.POINT__X, newX);
	}

	public int getY()
	{
		return (Integer)eGet(GeneralPackage.Literals.POINT__Y, true);
	}

	public void setY(int newY)
	{
		eSet(GeneralPackage.Literals.POINT__Y, newY);
	}
}
