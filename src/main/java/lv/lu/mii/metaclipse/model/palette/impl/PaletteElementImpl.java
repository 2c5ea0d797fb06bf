/*
 * A palette entry whose name, icon and edge flag are reflective attributes of PALETTE_ELEMENT. The
 * class declares no Java fields, and new instances come from PaletteFactoryImpl because the
 * constructor is protected.
 */
package lv.lu.mii.metaclipse.model.palette.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.model.palette.PalettePackage;

import org.eclipse.emf.ecore.EClass;

public class PaletteElementImpl extends JRObjectImpl implements PaletteElement
{
	protected PaletteElementImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PalettePackage.Literals.PALETTE_ELEMENT;
	}

	public String getName()
	{
		// Passing true only matters for proxy references; for this string attribute the value is
		// returned as stored.
		return (String)eGet(PalettePackage.Literals.PALETTE_ELEMENT__NAME, true);
	}

	public void setName(String newName)
	{
		eSet(PalettePackage.Literals.PALETTE_ELEMENT__NAME, newName);
	}

	public String getIcon()
	{
		return (String)eGet(PalettePackage.Literals.PALETTE_ELEMENT__ICON, true);
	}

	public void setIcon(String newIcon)
	{
		eSet(PalettePackage.Literals.PALETTE_ELEMENT__ICON, newIcon);
	}

	public boolean isEdge()
	{
		// The cast unboxes a Boolean, so the edge attribute must yield a non-null value.
		return (Boolean)eGet(PalettePackage.Literals.PALETTE_ELEMENT__EDGE, true);
	}

	public void setEdge(boolean newEdge)
	{
		eSet(PalettePackage.Literals.PALETTE_ELEMENT__EDGE, newEdge);
	}
}
