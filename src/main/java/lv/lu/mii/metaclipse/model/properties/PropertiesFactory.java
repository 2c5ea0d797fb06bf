/*
 * Factory interface for the eleven concrete classes of the properties package. Its eINSTANCE is
 * set when the interface is first initialized, by PropertiesFactoryImpl.init, which prefers a
 * factory already registered for the package namespace URI.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.properties.impl.PropertiesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PropertiesFactory extends EFactory
{
	PropertiesFactory eINSTANCE = PropertiesFactoryImpl.init();

	Properties createProperties();

	CurrentPropertyEditor createCurrentPropertyEditor();

	DataGrid createDataGrid();

	GridColumn createGridColumn();

	GridRow createGridRow();

	RowElement createRowElement();

	ValueVariant createValueVariant();

	AddRowCommand createAddRowCommand();

	DeleteRowCommand createDeleteRowCommand();

	ChangePropertyValueCommand createChangePropertyValueCommand();

	ShowPropertiesCommand createShowPropertiesCommand();
}
