/*
 * Describes the properties metamodel package: its name, namespace URI and prefix, the single
 * package instance and, in Literals, a constant for each classifier and feature. Initializing
 * eINSTANCE builds and registers the package through PropertiesPackageImpl.init, and Literals
 * looks each entry up by name in that loaded package. The implementation classes of this package
 * read and write their features only through these constants.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.properties.impl.PropertiesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PropertiesPackage extends EPackage
{
	String eNAME = "properties";

	/**
	 * Key under which the package is put into the global EPackage registry, and the one
	 * PropertiesFactoryImpl.init looks up.
	 */
	String eNS_URI = "http://lv.lu.mii/metaclipse/properties";

	String eNS_PREFIX = "properties";

	/**
	 * Initializing this field runs PropertiesPackageImpl.init, which also initializes the other
	 * five model packages; a second call returns the registered package instead of building
	 * another.
	 */
	PropertiesPackage eINSTANCE = PropertiesPackageImpl.init();

	/**
	 * The classifiers and features of the package, as loaded from the metamodel.
	 */
	interface Literals
	{
		/**
		 * Each name must match the metamodel exactly: getEClassifier returns null for an unknown
		 * name, and the feature lookup on that null would then throw while the interface is
		 * initialized.
		 */
		EClass PROPERTIES = (EClass)eINSTANCE.getEClassifier("Properties");
		EReference PROPERTIES__SECTIONS = (EReference)PROPERTIES.getEStructuralFeature("sections");

		EClass CURRENT_PROPERTY_EDITOR = (EClass)eINSTANCE.getEClassifier("CurrentPropertyEditor");
		EReference CURRENT_PROPERTY_EDITOR__ELEMENT = (EReference)CURRENT_PROPERTY_EDITOR.getEStructuralFeature("element");

		EClass SECTION = (EClass)eINSTANCE.getEClassifier("Section");
		EAttribute SECTION__NAME = (EAttribute)SECTION.getEStructuralFeature("name");

		EClass DATA_GRID = (EClass)eINSTANCE.getEClassifier("DataGrid");
		EReference DATA_GRID__COLUMNS = (EReference)DATA_GRID.getEStructuralFeature("columns");
		EReference DATA_GRID__ROWS = (EReference)DATA_GRID.getEStructuralFeature("rows");

		EClass GRID_COLUMN = (EClass)eINSTANCE.getEClassifier("GridColumn");
		EAttribute GRID_COLUMN__TITLE = (EAttribute)GRID_COLUMN.getEStructuralFeature("title");
		EAttribute GRID_COLUMN__DISABLED = (EAttribute)GRID_COLUMN.getEStructuralFeature("disabled");
		EAttribute GRID_COLUMN__INPLACE_EDITOR_TYPE = (EAttribute)GRID_COLUMN.getEStructuralFeature("inplaceEditorType");
		EReference GRID_COLUMN__POSSIBLE_VALUES = (EReference)GRID_COLUMN.getEStructuralFeature("possibleValues");

		EClass GRID_ROW = (EClass)eINSTANCE.getEClassifier("GridRow");
		EReference GRID_ROW__ELEMENTS = (EReference)GRID_ROW.getEStructuralFeature("elements");

		EClass ROW_ELEMENT = (EClass)eINSTANCE.getEClassifier("RowElement");
		EAttribute ROW_ELEMENT__VALUE = (EAttribute)ROW_ELEMENT.getEStructuralFeature("value");
		EReference ROW_ELEMENT__COLUMN = (EReference)ROW_ELEMENT.getEStructuralFeature("column");

		EClass VALUE_VARIANT = (EClass)eINSTANCE.getEClassifier("ValueVariant");
		EAttribute VALUE_VARIANT__VALUE = (EAttribute)VALUE_VARIANT.getEStructuralFeature("value");

		/**
		 * Cast to EEnum rather than EClass: the in-place editor type is an enumeration, so it has
		 * no feature constants and no branch in the factory's create method.
		 */
		EEnum INPLACE_EDITOR_TYPE = (EEnum)eINSTANCE.getEClassifier("InplaceEditorType");
		EClass ADD_ROW_COMMAND = (EClass)eINSTANCE.getEClassifier("AddRowCommand");
		EReference ADD_ROW_COMMAND__GRID = (EReference)ADD_ROW_COMMAND.getEStructuralFeature("grid");

		EClass DELETE_ROW_COMMAND = (EClass)eINSTANCE.getEClassifier("DeleteRowCommand");
		EReference DELETE_ROW_COMMAND__ROW = (EReference)DELETE_ROW_COMMAND.getEStructuralFeature("row");

		EClass CHANGE_PROPERTY_VALUE_COMMAND = (EClass)eINSTANCE.getEClassifier("ChangePropertyValueCommand");
		EReference CHANGE_PROPERTY_VALUE_COMMAND__ELEMENT = (EReference)CHANGE_PROPERTY_VALUE_COMMAND.getEStructuralFeature("element");
		EAttribute CHANGE_PROPERTY_VALUE_COMMAND__NEW_VALUE = (EAttribute)CHANGE_PROPERTY_VALUE_COMMAND.getEStructuralFeature("newValue");

		/**
		 * Has no feature constants, since this command adds none of its own.
		 */
		EClass SHOW_PROPERTIES_COMMAND = (EClass)eINSTANCE.getEClassifier("ShowPropertiesCommand");
	}
}
