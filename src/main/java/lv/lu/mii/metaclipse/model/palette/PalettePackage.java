/*
 * Names the palette metamodel package and its namespace URI. It then fetches the PaletteElement
 * class and its three attributes by string name from the loaded eINSTANCE produced by
 * PalettePackageImpl.init.
 */
package lv.lu.mii.metaclipse.model.palette;

import lv.lu.mii.metaclipse.model.palette.impl.PalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface PalettePackage extends EPackage
{
	String eNAME = "palette";

	String eNS_URI = "http://lv.lu.mii/metaclipse/palette";

	String eNS_PREFIX = "palette";

	PalettePackage eINSTANCE = PalettePackageImpl.init();

	/**
	 * The classifiers and features of the package, as loaded from the metamodel.
	 */
	interface Literals
	{
		/**
		 * All three features are cast to EAttribute. The names must match the metamodel, or the
		 * lookup or the cast fails on the first use of Literals.
		 */
		EClass PALETTE_ELEMENT = (EClass)eINSTANCE.getEClassifier("PaletteElement");
		EAttribute PALETTE_ELEMENT__NAME = (EAttribute)PALETTE_ELEMENT.getEStructuralFeature("name");
		EAttribute PALETTE_ELEMENT__ICON = (EAttribute)PALETTE_ELEMENT.getEStructuralFeature("icon");
		EAttribute PALETTE_ELEMENT__EDGE = (EAttribute)PALETTE_ELEMENT.getEStructuralFeature("edge");
	}
}
