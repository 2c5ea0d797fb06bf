/*
 * Makes palette elements, either directly or through create(EClass), which accepts only the
 * PALETTE_ELEMENT classifier. init reuses a factory already registered under the palette namespace
 * URI and otherwise constructs a new one.
 */
package lv.lu.mii.metaclipse.model.palette.impl;

import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.model.palette.PaletteFactory;
import lv.lu.mii.metaclipse.model.palette.PalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class PaletteFactoryImpl extends EFactoryImpl implements PaletteFactory
{
	/**
	 * Returns the registered factory of the package, or a new one.
	 */
	public static PaletteFactory init()
	{
		// A null result from the registry means no palette package is registered yet, so a new
		// factory is returned instead.
		PaletteFactory theFactory = (PaletteFactory)EPackage.Registry.INSTANCE.getEFactory(PalettePackage.eNS_URI);
		if (theFactory != null)
		{
			return theFactory;
		}
		return new PaletteFactoryImpl();
	}

	public PaletteFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// The comparison is by identity with the loaded PALETTE_ELEMENT object.
		if (eClass == PalettePackage.Literals.PALETTE_ELEMENT)
			return createPaletteElement();
		// Any other EClass, including one from another package, ends here, and its name appears in
		// the message.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public PaletteElement createPaletteElement()
	{
		PaletteElementImpl paletteElement = new PaletteElementImpl();
		return paletteElement;
	}
}
