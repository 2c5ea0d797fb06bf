/*
 * Creates instances of the properties model classes, both through the typed create methods and
 * through create(EClass), which maps each concrete classifier of PropertiesPackage.Literals to its
 * implementation class. init supplies the shared PropertiesFactory.eINSTANCE, reusing a factory
 * already registered for the package namespace URI. createFromString adds one step to EMF's string
 * conversion so enum values come back as Java enum constants.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.properties.AddRowCommand;
import lv.lu.mii.metaclipse.model.properties.ChangePropertyValueCommand;
import lv.lu.mii.metaclipse.model.properties.CurrentPropertyEditor;
import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.DeleteRowCommand;
import lv.lu.mii.metaclipse.model.properties.GridColumn;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.model.properties.Properties;
import lv.lu.mii.metaclipse.model.properties.PropertiesFactory;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.RowElement;
import lv.lu.mii.metaclipse.model.properties.ShowPropertiesCommand;
import lv.lu.mii.metaclipse.model.properties.ValueVariant;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class PropertiesFactoryImpl extends EFactoryImpl implements PropertiesFactory
{
	/**
	 * Returns the registered factory of the package, or a new one.
	 */
	public static PropertiesFactory init()
	{
		// The registry maps the namespace URI to the registered package's factory, so reusing a
		// hit keeps one factory per package.
		PropertiesFactory theFactory = (PropertiesFactory)EPackage.Registry.INSTANCE.getEFactory(PropertiesPackage.eNS_URI);
		if (theFactory != null)
		{
			return theFactory;
		}
		// No package is registered yet, which can happen when PropertiesPackageImpl's constructor
		// reads PropertiesFactory.eINSTANCE before it registers itself.
		return new PropertiesFactoryImpl();
	}

	public PropertiesFactoryImpl()
	{
		super();
	}

	/**
	 * Matches by identity against the Literals constants, so only the EClass objects of the loaded
	 * package are accepted. Example: create(Literals.GRID_ROW) fails the first four tests and
	 * returns a new GridRowImpl. SECTION, whose implementation is abstract, has no branch and ends
	 * in the IllegalArgumentException; a null argument passes every test and then throws
	 * NullPointerException when the message calls getName.
	 */
	@Override
	public EObject create(EClass eClass)
	{
		if (eClass == PropertiesPackage.Literals.PROPERTIES)
			return createProperties();
		if (eClass == PropertiesPackage.Literals.CURRENT_PROPERTY_EDITOR)
			return createCurrentPropertyEditor();
		if (eClass == PropertiesPackage.Literals.DATA_GRID)
			return createDataGrid();
		if (eClass == PropertiesPackage.Literals.GRID_COLUMN)
			return createGridColumn();
		if (eClass == PropertiesPackage.Literals.GRID_ROW)
			return createGridRow();
		if (eClass == PropertiesPackage.Literals.ROW_ELEMENT)
			return createRowElement();
		if (eClass == PropertiesPackage.Literals.VALUE_VARIANT)
			return createValueVariant();
		if (eClass == PropertiesPackage.Literals.ADD_ROW_COMMAND)
			return createAddRowCommand();
		if (eClass == PropertiesPackage.Literals.DELETE_ROW_COMMAND)
			return createDeleteRowCommand();
		if (eClass == PropertiesPackage.Literals.CHANGE_PROPERTY_VALUE_COMMAND)
			return createChangePropertyValueCommand();
		if (eClass == PropertiesPackage.Literals.SHOW_PROPERTIES_COMMAND)
			return createShowPropertiesCommand();
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	/**
	 * Each create method calls the protected constructor directly, which works because the
	 * implementation classes share this Java package.
	 */
	public Properties createProperties()
	{
		PropertiesImpl properties = new PropertiesImpl();
		return properties;
	}

	public CurrentPropertyEditor createCurrentPropertyEditor()
	{
		CurrentPropertyEditorImpl currentPropertyEditor = new CurrentPropertyEditorImpl();
		return currentPropertyEditor;
	}

	public DataGrid createDataGrid()
	{
		DataGridImpl dataGrid = new DataGridImpl();
		return dataGrid;
	}

	public GridColumn createGridColumn()
	{
		GridColumnImpl gridColumn = new GridColumnImpl();
		return gridColumn;
	}

	public GridRow createGridRow()
	{
		GridRowImpl gridRow = new GridRowImpl();
		return gridRow;
	}

	public RowElement createRowElement()
	{
		RowElementImpl rowElement = new RowElementImpl();
		return rowElement;
	}

	public ValueVariant createValueVariant()
	{
		ValueVariantImpl valueVariant = new ValueVariantImpl();
		return valueVariant;
	}

	public AddRowCommand createAddRowCommand()
	{
		AddRowCommandImpl addRowCommand = new AddRowCommandImpl();
		return addRowCommand;
	}

	public DeleteRowCommand createDeleteRowCommand()
	{
		DeleteRowCommandImpl deleteRowCommand = new DeleteRowCommandImpl();
		return deleteRowCommand;
	}

	public ChangePropertyValueCommand createChangePropertyValueCommand()
	{
		ChangePropertyValueCommandImpl changePropertyValueCommand = new ChangePropertyValueCommandImpl();
		return changePropertyValueCommand;
	}

	public ShowPropertiesCommand createShowPropertiesCommand()
	{
		ShowPropertiesCommandImpl showPropertiesCommand = new ShowPropertiesCommandImpl();
		return showPropertiesCommand;
	}

	/**
	 * Gives the Java enum constant for an enum literal (EFactoryImpl gives the EEnumLiteral).
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		Object result = super.createFromString(eDataType, initialValue);
		// Example: INPLACE_EDITOR_TYPE with "COMBOBOX" gives the EEnumLiteral COMBOBOX, and
		// getInstance returns the Enumerator set on it, InplaceEditorType.COMBOBOX, which
		// GridColumnImpl.getInplaceEditorType can cast; values of other data types pass through
		// unchanged.
		return result instanceof EEnumLiteral ? ((EEnumLiteral)result).getInstance() : result;
	}
}
