package lv.lu.mii.metaclipse.ui.properties.editors;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.properties.ChangePropertyValueCommand;
import lv.lu.mii.metaclipse.model.properties.PropertiesFactory;
import lv.lu.mii.metaclipse.model.properties.RowElement;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Cell editor of CUSTOM_EDITOR columns. Its value is the cell's RowElement; the button opens a
 * dialog that edits the element's value and sends it as a ChangePropertyValueCommand.
 */
public class CustomCellEditor extends DialogCellEditor {

	public CustomCellEditor(Composite parent) {
		super(parent);
	}

	/**
	 * Returns the row element when a new value was sent, null when the dialog was cancelled or the
	 * row has no element for the column.
	 */
	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		RowElement rowElement = (RowElement) getValue();
		if (rowElement == null) {
			return null;
		}
		InputDialog dialog = new InputDialog(cellEditorWindow.getShell(),
				rowElement.getColumn().getTitle(), "Enter the new value:",
				rowElement.getValue(), null);
		if (dialog.open() != Window.OK) {
			return null;
		}
		ChangePropertyValueCommand command = PropertiesFactory.eINSTANCE
				.createChangePropertyValueCommand();
		command.setElement(rowElement);
		command.setNewValue(dialog.getValue());
		WRepositoryOperations.executeCommand(rowElement.wGetRepository(),
				command);
		return rowElement;
	}

	/**
	 * Shows the row element's value, not the element itself.
	 */
	@Override
	protected void updateContents(Object value) {
		super.updateContents(value == null ? null : ((RowElement) value)
				.getValue());
	}
}
