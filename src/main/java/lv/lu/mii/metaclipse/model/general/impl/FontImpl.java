/*
 * Font implementation with no fields of its own; every getter and setter goes through eGet or eSet
 * with a FONT literal, casting or boxing the value.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.Font;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;

import org.eclipse.emf.ecore.EClass;

public class FontImpl extends JRObjectImpl implements Font
{
	protected FontImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.FONT;
	}

	public String getName()
	{
		// Unlike the numeric and flag getters, a null name passes through without error.
		return (String)eGet(GeneralPackage.Literals.FONT__NAME, true);
	}

	public void setName(String newName)
	{
		eSet(GeneralPackage.Literals.FONT__NAME, newName);
	}

	public int getSize()
	{
		return (Integer)eGet(GeneralPackage.Literals.FONT__SIZE, true);
	}

	public void setSize(int newSize)
	{
		eSet(GeneralPackage.Literals.FONT__SIZE, newSize);
	}

	public boolean isBold()
	{
		// Unboxing throws a NullPointerException if eGet yields null for the flag.
		return (Boolean)eGet(GeneralPackage.Literals.FONT__BOLD, true);
	}

	public void setBold(boolean newBold)
	{
		eSet(GeneralPackage.Literals.FONT__BOLD, newBold);
	}

	public boolean isItalic()
	{
		return (Boolean)eGet(GeneralPackage.Literals.FONT__ITALIC, true);
	}

	public void setItalic(boolean newItalic)
	{
		eSet(GeneralPackage.Literals.FONT__ITALIC, newItalic);
	}

	public Color getColor()
	{
		// The cast fails with a ClassCastException if the reference holds a JRObject that is not a
		// Color.
		return (Color)eGet(GeneralPackage.Literals.FONT__COLOR, true);
	}

	public void setColor(Color newColor)
	{
		eSet(GeneralPackage.Literals.FONT__COLOR, newColor);
	}
}
