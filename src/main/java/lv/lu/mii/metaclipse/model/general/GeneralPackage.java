/*
 * Names the general package and exposes its classifiers and features as constants. eINSTANCE is
 * set up by GeneralPackageImpl.init, which loads the classifiers from a metamodel file. Literals
 * therefore looks each one up by name at class initialisation instead of building it in code.
 */
package lv.lu.mii.metaclipse.model.general;

import lv.lu.mii.metaclipse.model.general.impl.GeneralPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface GeneralPackage extends EPackage
{
	String eNAME = "general";

	String eNS_URI = "http://lv.lu.mii/metaclipse/general";

	String eNS_PREFIX = "general";

	GeneralPackage eINSTANCE = GeneralPackageImpl.init();

	/**
	 * The classifiers and features of the package, as loaded from the metamodel.
	 */
	interface Literals
	{
		/**
		 * Each constant is resolved by name from the loaded package, so these strings must match
		 * the metamodel's classifier names exactly.
		 */
		EClass JR_OBJECT = (EClass)eINSTANCE.getEClassifier("JRObject");

		EClass COMMAND = (EClass)eINSTANCE.getEClassifier("Command");
		EReference COMMAND__CONTEXT = (EReference)COMMAND.getEStructuralFeature("context");

		EClass NAVIGATE_COMMAND = (EClass)eINSTANCE.getEClassifier("NavigateCommand");
		EReference NAVIGATE_COMMAND__NAVIGATION_TARGETS = (EReference)NAVIGATE_COMMAND.getEStructuralFeature("navigationTargets");

		EClass DEFAULT_DELETE_COMMAND = (EClass)eINSTANCE.getEClassifier("DefaultDeleteCommand");

		/**
		 * The Point, Color and Font attribute types come from the metamodel; the impl getters cast
		 * their values to Integer, Boolean and String.
		 */
		EClass POINT = (EClass)eINSTANCE.getEClassifier("Point");
		EAttribute POINT__X = (EAttribute)POINT.getEStructuralFeature("x");
		EAttribute POINT__Y = (EAttribute)POINT.getEStructuralFeature("y");

		EClass COLOR = (EClass)eINSTANCE.getEClassifier("Color");
		EAttribute COLOR__RED = (EAttribute)COLOR.getEStructuralFeature("red");
		EAttribute COLOR__GREEN = (EAttribute)COLOR.getEStructuralFeature("green");
		EAttribute COLOR__BLUE = (EAttribute)COLOR.getEStructuralFeature("blue");

		EClass FONT = (EClass)eINSTANCE.getEClassifier("Font");
		EAttribute FONT__NAME = (EAttribute)FONT.getEStructuralFeature("name");
		EAttribute FONT__SIZE = (EAttribute)FONT.getEStructuralFeature("size");
		EAttribute FONT__BOLD = (EAttribute)FONT.getEStructuralFeature("bold");
		EAttribute FONT__ITALIC = (EAttribute)FONT.getEStructuralFeature("italic");
		/**
		 * FONT__COLOR is a reference to a Color object, not an attribute, hence the EReference
		 * cast.
		 */
		EReference FONT__COLOR = (EReference)FONT.getEStructuralFeature("color");

		EClass COMMAND_STACK = (EClass)eINSTANCE.getEClassifier("CommandStack");

		EClass CHANGES = (EClass)eINSTANCE.getEClassifier("Changes");

		EClass CLIPBOARD = (EClass)eINSTANCE.getEClassifier("Clipboard");
		EReference CLIPBOARD__CONTENTS = (EReference)CLIPBOARD.getEStructuralFeature("contents");

		/**
		 * These casts are to EEnum, so each name must be an enumeration in the metamodel, not a
		 * class.
		 */
		EEnum ALIGNMENT = (EEnum)eINSTANCE.getEClassifier("Alignment");
		EEnum CONNECTION_ROUTER_TYPE = (EEnum)eINSTANCE.getEClassifier("ConnectionRouterType");
		EEnum LINE_START_SHAPE_TYPE = (EEnum)eINSTANCE.getEClassifier("LineStartShapeType");
		EEnum LINE_END_SHAPE_TYPE = (EEnum)eINSTANCE.getEClassifier("LineEndShapeType");
		EEnum SHAPE_TYPE = (EEnum)eINSTANCE.getEClassifier("ShapeType");
		EEnum LINE_STYLE = (EEnum)eINSTANCE.getEClassifier("LineStyle");
	}
}
