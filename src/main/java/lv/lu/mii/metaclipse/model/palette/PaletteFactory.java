/*
 * The creation point for palette elements. eINSTANCE reuses a registered factory when
 * PaletteFactoryImpl.init finds one.
 */
package lv.lu.mii.metaclipse.model.palette;

import lv.lu.mii.metaclipse.model.palette.impl.PaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PaletteFactory extends EFactory
{
	PaletteFactory eINSTANCE = PaletteFactoryImpl.init();

	PaletteElement createPaletteElement();
}
