/*
 * Menu action that reports to the repository that a menu item was chosen. On run it builds a
 * ChooseMenuItemCommand with the item and, as context, the repository objects behind the selected
 * edit parts, then executes it in the item's repository.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import java.util.Iterator;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.menu.ChooseMenuItemCommand;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuItem;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

public class DiagramAction extends Action {
	private MenuItem menuItem;

	private IStructuredSelection selection;

	public DiagramAction(String label, MenuItem menuItem,
			IStructuredSelection selection) {
		super(label);
		this.menuItem = menuItem;
		this.selection = selection;
	}

	public void run() {
		ChooseMenuItemCommand command = MenuFactory.eINSTANCE
				.createChooseMenuItemCommand();
		command.setChosenItem(menuItem);

		// The selection is the one captured when the action was created. Entries that are not
		// EditParts are skipped, and each edit part's model is cast to JRObject.
		Iterator<?> selectionIterator = selection.iterator();
		while (selectionIterator.hasNext()) {
			Object sel = selectionIterator.next();
			if (sel instanceof EditPart) {
				command.getContext().add((JRObject) ((EditPart) sel).getModel());
			}
		}

		// Executed in the repository that owns the menu item, not in one taken from the selection.
		WRepositoryOperations.executeCommand(menuItem.wGetRepository(), command);
	}
}
