/*
 * Runs one item of the repository-defined explorer menu on the current selection. Each run builds
 * a ChooseMenuItemCommand naming the item, fills its context from the selection and executes it in
 * the repository that owns the item.
 */
package lv.lu.mii.metaclipse.ui.explorer.actions;

import java.util.Iterator;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.menu.ChooseMenuItemCommand;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ExplorerAction extends Action {

	private MenuItem menuItem;
	private IStructuredSelection selection;

	public ExplorerAction(String label, MenuItem mItem, IStructuredSelection sel) {
		super(label);
		menuItem=mItem;
		selection = sel;
	}

	/**
	 * Context entries follow the selection's order, and the command still runs when no element
	 * qualifies, with an empty context.
	 */
	public void run() {		
		ChooseMenuItemCommand command = MenuFactory.eINSTANCE.createChooseMenuItemCommand();
		command.setChosenItem(menuItem);
		Iterator<?> selectionIterator = selection.iterator();
		while (selectionIterator.hasNext()) {
			Object selected = selectionIterator.next();
			if (selected instanceof IProject) {
				// a selected project is represented by its project node
				WRepositoryController wRepositoryController = WRepositoryController.getInstance(menuItem.wGetRepository());
				// The project node is read from the menu item's repository, not looked up through
				// the selected IProject.
				Project project=(Project) wRepositoryController.getSingletonObject(ProjectFactory.eINSTANCE, ProjectPackage.eINSTANCE.getProject());
				command.getContext().add(project.getProjectNode());
				continue;
			}
			// other workspace resources are not model objects and stay out of the context
			if (selected instanceof JRObject)
				command.getContext().add((JRObject) selected);
		}
		// The command executes in the same repository as the menu item.
		WRepositoryOperations.executeCommand(menuItem.wGetRepository(), command);		
	}
}
