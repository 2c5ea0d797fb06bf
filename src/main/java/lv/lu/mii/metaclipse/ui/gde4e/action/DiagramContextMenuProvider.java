/*
 * Builds the right-click menu of a graphical diagram editor each time it opens. The models of the
 * selected edit parts are gathered into one ShowMenuCommand from the first part's repository, and
 * that command is run. The repository's RootMenu singleton is then read and its Menu tree is
 * turned into nested submenus and DiagramActions. Cut, copy, paste and copy-as-image from the
 * action registry are always added to the copy group, whatever is selected.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import java.util.Iterator;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.RootMenu;
import lv.lu.mii.metaclipse.model.menu.ShowMenuCommand;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Provides a context menu for graphical editors.
 */
public class DiagramContextMenuProvider extends ContextMenuProvider
{
	/** The action registry. */
	private ActionRegistry actionRegistry;
	/** The selection provider. */
	private ISelectionProvider selectionProvider;

	/**
	 * Creates a new DiagramContextMenuProvider with the given viewer and
	 * ActionRegistry.
	 *
	 * @param viewer
	 *          the viewer
	 * @param registry
	 *          the ActionRegistry
	 * @param selectionProvider
	 *          the selection provider
	 */
	public DiagramContextMenuProvider(EditPartViewer viewer, ActionRegistry registry,
									  ISelectionProvider selectionProvider)
	{
		super(viewer);
		setActionRegistry(registry);

		// The selection is read from this provider on every menu build, so the menu reflects
		// whatever is selected at that moment.
		this.selectionProvider = selectionProvider;
	}

	/*
	 * (non-Javadoc)
	 * @see ContextMenuProvider#buildContextMenu(IMenuManager)
	 */
	@Override
	public void buildContextMenu(IMenuManager menu)
	{
		IAction action;

		// Add standard action groups to the menu
		GEFActionConstants.addStandardActionGroups(menu);

		// The cast needs the provider to return an IStructuredSelection; any other selection type
		// throws ClassCastException here.
		IStructuredSelection selection = (IStructuredSelection) selectionProvider.getSelection();

		// These stay null until an EditPart is found, and a null command later means no selected
		// item was an EditPart.
		Repository repository = null;
		WRepositoryController controller = null;
		ShowMenuCommand command = null;

		for (Iterator<?> selectionIterator = selection.iterator(); selectionIterator.hasNext();) {
			Object selected = selectionIterator.next();

			if (selected instanceof EditPart) {
				// Every EditPart model reached here is cast to JRObject.
				JRObject model = (JRObject) ((EditPart) selected).getModel();

				// Only the first EditPart fixes the repository, controller and command, and every
				// later model joins that same command's context. For example, selecting a node and
				// two connections gives one command with three context entries.
				if (repository == null) {
					repository = model.wGetRepository();
					controller = WRepositoryController.getInstance(repository);
					command = ((MenuFactory) controller.getFactory(MenuFactory.eINSTANCE)).createShowMenuCommand();
				}
				command.getContext().add(model);
			}
		}

		if (command != null) {

			// The command is run before the RootMenu singleton is read, so the menu reflects the
			// repository state after execution.
			WRepositoryOperations.executeCommand(repository, command);

			RootMenu rootMenu = (RootMenu) WRepositoryController.getInstance(repository).getSingletonObject(
					MenuFactory.eINSTANCE, MenuPackage.eINSTANCE.getRootMenu());

			// With no RootMenu, only the standard edit actions below appear.
			if (rootMenu != null) {
				addMenu(menu, rootMenu.getMenu(), selection);
			}
		}

		// The standard edit actions are added whether or not the repository contributed items.
		action = getActionRegistry().getAction(ActionFactory.CUT.getId());
		menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);

		action = getActionRegistry().getAction(ActionFactory.COPY.getId());
		menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);

		action = getActionRegistry().getAction(ActionFactory.PASTE.getId());
		menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);

		action = getActionRegistry().getAction(ActionConstants.ACTION_COPY_AS_IMAGE);
		menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);
	}

	/**
	 * Set the actionRegistry.
	 *
	 * @param registry
	 *          the registry
	 */
	public void setActionRegistry(ActionRegistry registry)
	{
		this.actionRegistry = registry;
	}

	/**
	 * Add menu to the context menu.
	 *
	 * @param menu
	 *          menu manager
	 * @param repMenu
	 *          menu to add
	 * @param selection
	 *          current selection
	 */
	private void addMenu(IMenuManager menu, Menu repMenu, IStructuredSelection selection)
	{
		// A null menu ends the recursion, for example when the RootMenu holds no menu.
		if (repMenu == null) {
			return;
		}
		IMenuManager submenu;
		IAction action;

		// An item with a submenu becomes a cascading MenuManager that is filled recursively before
		// it is added. For example, an item "Layout" with two sub-items gives one cascade holding
		// two actions.
		for (MenuItem item : repMenu.getItems()) {
			if (item.getSubmenu() != null) {
				submenu = new MenuManager(item.getLabel());
				addMenu(submenu, item.getSubmenu(), selection);
				menu.add(submenu);
			}
			else {
				// Each leaf action keeps the menu item and the selection captured when the menu
				// was built.
				action = new DiagramAction(item.getLabel(), item, selection);
				menu.add(action);
			}
		}
	}

	/**
	 * Getter for the actionRegistry.
	 *
	 * @return the actionRegistry
	 */
	private ActionRegistry getActionRegistry()
	{
		return actionRegistry;
	}
}
