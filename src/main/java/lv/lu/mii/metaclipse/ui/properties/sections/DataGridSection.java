/*
 * Shows a DataGrid model as an editable SWT table in a tabbed property page, with Add and Delete
 * buttons beside it. createSectionControls must run first: it builds the table, a hidden leading
 * column, one table column and cell editor per model column, and the TableViewer that the later
 * calls use. The viewer takes rows from getContentProvider and cell text and images from the inner
 * label provider, both keyed through columnLabels. Cell edits pass through getValue and modify,
 * which find a row's element by column title and send a ChangePropertyValueCommand to the grid's
 * repository. Row changes go through AddRowCommand and DeleteRowCommand before refresh().
 */
package lv.lu.mii.metaclipse.ui.properties.sections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.properties.AddRowCommand;
import lv.lu.mii.metaclipse.model.properties.ChangePropertyValueCommand;
import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.DeleteRowCommand;
import lv.lu.mii.metaclipse.model.properties.GridColumn;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.model.properties.InplaceEditorType;
import lv.lu.mii.metaclipse.model.properties.PropertiesFactory;
import lv.lu.mii.metaclipse.model.properties.RowElement;
import lv.lu.mii.metaclipse.model.properties.Section;
import lv.lu.mii.metaclipse.model.properties.ValueVariant;
import lv.lu.mii.metaclipse.model.properties.provider.PropertiesItemProviderAdapterFactory;
import lv.lu.mii.metaclipse.ui.gde4e.NavigateExecutor;
import lv.lu.mii.metaclipse.ui.properties.METAclipsePropertyTabDescriptorProvider;
import lv.lu.mii.metaclipse.ui.properties.editors.CustomCellEditor;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DataGridSection extends METAclipseSection implements ICellModifier {

	private Button removeButton;
	/**
	 * Set by the table's selection listener and null when nothing is selected; the Delete button
	 * and double-click navigation both read it.
	 */
	private GridRow selectedRow;
	/**
	 * Indexed like the table columns. Slot 0 stays null, and so does the slot of a disabled column
	 * or of an unhandled editor type, so those cells get no in-place editor.
	 */
	private CellEditor[] editors;
	private Button addButton;
	/**
	 * Also used as the viewer's column property names, so the property string given to getValue
	 * and modify is a column title. The label provider maps a column index back to a title through
	 * this array.
	 */
	private String[] columnLabels;
	private Table table;
	private TableViewer tableViewer;
	/**
	 * Holds every table column, including the hidden first one, so refreshData can pack them all.
	 */
	private List<TableColumn> columns;

	public DataGridSection(Section section,
			METAclipsePropertyTabDescriptorProvider tabDescriptorProvider) {
		super(section, tabDescriptorProvider);
	}

	/**
	 * Every cell of the grid is editable.
	 */
	public boolean canModify(Object element, String property) {
		// Editing still depends on editors: a column whose editor slot is null cannot be edited
		// even though this returns true.
		return true;
	}

	/**
	 * Creates a section drawn from provided data grid model.
	 */
	@Override
	public void createSectionControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		final DataGrid dataGrid = (DataGrid) getSection();
		List<GridColumn> modelColumns = dataGrid.getColumns();
		Composite composite = getWidgetFactory().createComposite(parent);
		composite.setLayout(new GridLayout(2, false));
		table = getWidgetFactory().createTable(composite,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
						| SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		columns = new ArrayList<TableColumn>();
		// Create first empty column
		TableColumn col = new TableColumn(table, SWT.NONE);
		col.setResizable(false);
		col.setWidth(0);
		columns.add(col);

		// With 3 model columns both arrays have length 4, and index 0 belongs to the hidden
		// column.
		editors = new CellEditor[modelColumns.size() + 1];
		columnLabels = new String[modelColumns.size() + 1];
		columnLabels[0] = "___"; // First column is just for rows
		int i = 1;
		for (GridColumn modelColumn : modelColumns) {
			columnLabels[i] = modelColumn.getTitle();
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(columnLabels[i]);
			columns.add(column);
			if (!modelColumn.isDisabled()) {
				if (InplaceEditorType.TEXT_FIELD.equals(modelColumn
						.getInplaceEditorType())
						|| InplaceEditorType.MULTILINE_TEXT_FIELD
								.equals(modelColumn.getInplaceEditorType())) {
					editors[i] = new TextCellEditor(table);
				} else if (InplaceEditorType.CHECKBOX.equals(modelColumn
						.getInplaceEditorType())) {
					editors[i] = new CheckboxCellEditor(table);
				} else if (InplaceEditorType.COMBOBOX.equals(modelColumn
						.getInplaceEditorType())
						|| InplaceEditorType.RADIO_GROUP.equals(modelColumn
								.getInplaceEditorType())) {
					// The combo items follow the order of possibleValues, so combo index i means
					// possibleValues.get(i); getValue and modify rely on this.
					List<ValueVariant> possibleValues = modelColumn
							.getPossibleValues();

					String[] comboboxItems = new String[possibleValues.size()];
					int j = 0;
					for (ValueVariant possibleValue : possibleValues) {
						comboboxItems[j++] = possibleValue.getValue();
					}
					editors[i] = new ComboBoxCellEditor(table, comboboxItems);
				} else if (InplaceEditorType.CUSTOM_EDITOR.equals(modelColumn
						.getInplaceEditorType())) {
					editors[i] = new CustomCellEditor(table);
				} else {
					editors[i] = null;
				}
			}
			i++;
		}

		addButton = getWidgetFactory().createButton(composite, "Add", SWT.PUSH);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				AddRowCommand command = PropertiesFactory.eINSTANCE
						.createAddRowCommand();
				// Only the target grid is set on the command; refresh() is called afterwards so
				// the viewer reads the grid's rows again.
				command.setGrid(dataGrid);
				WRepositoryOperations.executeCommand(
						dataGrid.wGetRepository(), command);
				refresh();
			}
		});

		removeButton = getWidgetFactory().createButton(composite,
				"Delete", SWT.PUSH);
		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_VERTICAL);
		removeButton.setLayoutData(data);
		removeButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				DeleteRowCommand command = PropertiesFactory.eINSTANCE
						.createDeleteRowCommand();
				// selectedRow may be null; the selection listener and refreshData keep this button
				// disabled while no row is selected.
				command.setRow(selectedRow);
				WRepositoryOperations.executeCommand(((DataGrid)getSection()).wGetRepository(), command);
				refresh();
			}
		});

		data = new GridData(GridData.FILL, GridData.FILL, true, true);
		// The table is created first, so it takes the left cell of the two-column layout and spans
		// three rows, while Add and Delete stack in the right column.
		data.verticalSpan = 3;
		table.setLayoutData(data);
		// Listener for selected row
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				TableItem[] selection = ((Table) event.getSource())
						.getSelection();
				removeButton.setEnabled(selection.length > 0);
				if (selection.length > 0) {
					// The item's data is the GridRow that the content provider returned for that
					// line.
					selectedRow = (GridRow) selection[0].getData();
				} else {
					selectedRow = null;
				}
			}
		});
		// Double click leads to navigation
		table.addMouseListener(new MouseListener() {

			@Override
			public void mouseUp(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {
			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {
				// Navigation uses the row remembered by the selection listener, which is null if
				// no row is selected.
				NavigateExecutor.executeNavigateCommand(selectedRow,
						METAclipsePlugin.getActivePage());
			}
		});

		tableViewer = new TableViewer(table);
		tableViewer.setContentProvider(getContentProvider());
		tableViewer.setLabelProvider(getLabelProvider());
		// Column titles become the property keys, so a lookup by title works only as long as these
		// labels match the model column titles.
		tableViewer.setColumnProperties(columnLabels);
		tableViewer.setCellEditors(editors);
		tableViewer.setCellModifier(this);
	}

	/**
	 * Returns property value.
	 */
	public Object getValue(Object element, String property) {
		// Linear search that stops at the first element whose column title equals property. If
		// none matches, rowElement ends as the last element: with elements titled A and B and
		// property C it stays at B, and the check below sends control to the fallback. The row
		// must have at least one element.
		RowElement rowElement = null;
		Iterator<RowElement> rowIterator = ((GridRow) element).getElements()
				.iterator();
		while (rowIterator.hasNext()
				&& (rowElement == null || !property.equals(rowElement
						.getColumn().getTitle()))) {
			rowElement = rowIterator.next();
		}
		GridColumn modelColumn = null;
		String value;
		if (property.equals(rowElement.getColumn().getTitle())) {
			modelColumn = rowElement.getColumn();
			value = rowElement.getValue();
		} else {
			rowElement = null;
			// Fallback: find the grid column by title only to choose the value conversion, and use
			// an empty value.
			Iterator<GridColumn> columnIterator = ((DataGrid) getSection())
					.getColumns().iterator();
			while (columnIterator.hasNext()
					&& (modelColumn == null || !property.equals(modelColumn
							.getTitle()))) {
				modelColumn = columnIterator.next();
			}
			value = "";
		}
		// Converts to the form each editor expects: Boolean for a checkbox, an index for a combo,
		// the RowElement for a custom editor, and a String otherwise.
		if (InplaceEditorType.CHECKBOX.equals(modelColumn
				.getInplaceEditorType())) {
			return "true".equals(value);
		} else if (InplaceEditorType.COMBOBOX.equals(modelColumn
				.getInplaceEditorType())
				|| InplaceEditorType.RADIO_GROUP.equals(modelColumn
						.getInplaceEditorType())) {
			// With variants X, Y and Z, the value Y gives 1; a value that matches no variant gives
			// 0, so the combo shows the first variant.
			int i = 0;
			for (ValueVariant possibleValue : modelColumn.getPossibleValues()) {
				if (possibleValue.getValue().equals(value)) {
					return i;
				}
				i++;
			}
			return 0;
		} else if (InplaceEditorType.CUSTOM_EDITOR.equals(modelColumn
				.getInplaceEditorType())) {
			// Null here when the row has no element for this column.
			return rowElement;
		}
		return value;
	}

	/**
	 * Modifies property if new value is differs from old. If new value is
	 * entered then it is pushed to the model and value is refreshed.
	 */
	public void modify(Object element, String property, Object value) {
		RowElement rowElement = null;
		// Here JFace passes the TableItem, so the GridRow comes from its data; the lookup then
		// matches the one in getValue, first title match wins.
		Iterator<RowElement> rowIterator = ((GridRow) ((TableItem) element)
				.getData()).getElements().iterator();
		while (rowIterator.hasNext()
				&& (rowElement == null || !property.equals(rowElement
						.getColumn().getTitle()))) {
			rowElement = rowIterator.next();
		}

		GridColumn modelColumn = null;
		String oldValue;
		if (property.equals(rowElement.getColumn().getTitle())) {
			modelColumn = rowElement.getColumn();
			oldValue = rowElement.getValue();
		} else {
			rowElement = null;
			Iterator<GridColumn> columnIterator = ((DataGrid) getSection())
					.getColumns().iterator();
			while (columnIterator.hasNext()
					&& (modelColumn == null || !property.equals(modelColumn
							.getTitle()))) {
				modelColumn = columnIterator.next();
			}
			oldValue = "";
		}
		String newValue = null;
		// Writes "true" or "false", the same strings that getValue and getColumnImage test for.
		if (InplaceEditorType.CHECKBOX.equals(modelColumn
				.getInplaceEditorType()))
			newValue = (((Boolean) value).booleanValue() == true) ? "true"
					: "false";
		else if (InplaceEditorType.COMBOBOX.equals(modelColumn
				.getInplaceEditorType())
				|| InplaceEditorType.RADIO_GROUP.equals(modelColumn
						.getInplaceEditorType())) {
			List<ValueVariant> possibleValues = modelColumn.getPossibleValues();
			// The combo editor returns an index. Index 2, for example, stores the third variant's
			// value; typed text that matches no variant gives -1 and changes nothing.
			if ((Integer) value < 0)
				return;
			ValueVariant valueVariant = possibleValues.get((Integer) value);
			newValue = valueVariant.getValue();
		} else if (InplaceEditorType.CUSTOM_EDITOR.equals(modelColumn
				.getInplaceEditorType())) {
			// Custom editors store their own value, so this only redraws.
			refresh();
			return;
		} else {
			// Text editors deliver a String.
			newValue = (String) value;
		}
		// Skips the command when the value is unchanged or the row has no element for the column,
		// so such edits reach no repository.
		if (rowElement == null || (newValue == null && value == null)
				|| (newValue != null && newValue.equals(oldValue)))
			return;
		ChangePropertyValueCommand command = PropertiesFactory.eINSTANCE
				.createChangePropertyValueCommand();
		// The repository command carries the change; rowElement.setValue also updates the
		// in-memory element so the refreshed label shows the new text right away.
		command.setNewValue(newValue);
		command.setElement(rowElement);
		WRepositoryOperations.executeCommand(
				((DataGrid) getSection()).wGetRepository(), command);
		rowElement.setValue(newValue);
		refresh();
	}

	/**
	 * Refresh data.
	 */
	@Override
	public void refreshData() {
		// For initiate drawing and autoresize, just seting input != null
		tableViewer.setInput("");
		// Delete stays disabled until a row is selected.
		removeButton.setEnabled(table.getSelection() != null
				&& table.getSelection().length > 0);

		// Expand columns width
		for (TableColumn col : columns) {
			// Each column is sized to its current content after the rows are reloaded.
			col.pack();
		}
	}

	public boolean shouldUseExtraSpace() {
		// Asks the tabbed property page to give this section the remaining vertical space.
		return true;
	}

	/**
	 * Provides content provider for grid section
	 */
	protected IContentProvider getContentProvider() {
		return new AdapterFactoryContentProvider(
				new PropertiesItemProviderAdapterFactory()) {
			public Object[] getElements(Object inputElement) {
				// The viewer input is ignored; rows always come from the section's DataGrid, so
				// the input only triggers the load.
				return ((DataGrid) getSection()).getRows().toArray();
			}
		};
	}

	/**
	 * Provides label provider for grid section
	 */
	protected IBaseLabelProvider getLabelProvider() {
		return new DataGridSectionLabelProvider();
	}

	/**
	 * Specific class for data grid label provider.
	 */
	private class DataGridSectionLabelProvider extends AdapterFactoryLabelProvider
			implements ITableLabelProvider {

		public DataGridSectionLabelProvider() {
			super(new PropertiesItemProviderAdapterFactory());
		}

		/**
		 * Provides checkbox image for cells of checkbox columns.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			// The column index is mapped to a title through columnLabels, and the first element
			// with that title decides the result. The hidden column's "___" label matches no
			// element unless a model column has that title, so it gets no image.
			GridRow row = (GridRow) element;
			String columnLabel = columnLabels[columnIndex];
			for (RowElement rowElement : row.getElements()) {
				if (columnLabel.equals(rowElement.getColumn().getTitle())) {
					if (InplaceEditorType.CHECKBOX.equals(rowElement
							.getColumn().getInplaceEditorType())) {
						// Any value other than exactly "true", null included, shows the unchecked
						// image.
						if ("true".equals(rowElement.getValue())) {
							return METAclipsePlugin.getInstance()
									.getImageFromRegistry("checkbox_on.gif");
						} else {
							return METAclipsePlugin.getInstance()
									.getImageFromRegistry("checkbox_off.gif");
						}
					}
					return null;
				}
			}
			return null;
		}

		/**
		 * Provides label for grid section data entry.
		 */
		public String getColumnText(Object element, int columnIndex) {
			GridRow row = (GridRow) element;
			String columnLabel = columnLabels[columnIndex];
			for (RowElement rowElement : row.getElements()) {
				if (columnLabel.equals(rowElement.getColumn().getTitle())) {
					if (InplaceEditorType.CHECKBOX.equals(rowElement
							.getColumn().getInplaceEditorType())) {
						// Checkbox cells show only their image, so their text is empty; a row with
						// no element for the column also shows empty text.
						return "";
					}
					return rowElement.getValue();
				}
			}
			return "";
		}
	}
}
