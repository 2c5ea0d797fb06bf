/*
 * Builds the explorer context menu from menus held in the model repository. fillContextMenu
 * collects the selected tree nodes or workspace projects into a ShowMenuCommand and executes it in
 * the repository of the first such element. It then reads that repository's RootMenu, which the
 * recursive addMenu turns into nested menu managers and ExplorerAction entries. init must run
 * first, since it supplies the view site.
 */
package lv.lu.mii.metaclipse.ui.explorer.actions;

import java.util.Iterator;

import lv.lu.mii.metaclipse.core.repository.RepositoryAlreadyOpenException;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.menu.Menu;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuItem;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.RootMenu;
import lv.lu.mii.metaclipse.model.menu.ShowMenuCommand;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.ui.gde4e.action.CopyAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.CutAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.PasteAction;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;

public class ExplorerActionProvider extends CommonActionProvider {

	/**
	 * Set by init; while null, fillContextMenu adds nothing.
	 */
	private ICommonViewerSite viewSite;

	public void fillContextMenu(IMenuManager menu) {
		
		if (viewSite != null) {
			IStructuredSelection selection = (IStructuredSelection) viewSite.getSelectionProvider().getSelection();
			Iterator<?> selectionIterator = selection.iterator();
			Repository repository=null;
			WRepositoryController wRepositoryController=null;
			// Stays null unless a ProjectTreeNode or IProject is selected; otherwise no entries
			// are added.
			ShowMenuCommand command = null;
			boolean projectsSelected=false;
			while (selectionIterator.hasNext()) {
				Object selected = selectionIterator.next();
				if (selected instanceof ProjectTreeNode) {
					// The first qualifying element fixes the repository and creates the command,
					// and every later element joins that same command.
					if (repository==null) {
						repository = ((ProjectTreeNode)selected).wGetRepository();
						wRepositoryController = WRepositoryController.getInstance(repository);
						command = ((MenuFactory)wRepositoryController.getFactory(MenuFactory.eINSTANCE)).createShowMenuCommand() ;
					}
					command.getContext().add((ProjectTreeNode) selected);
					continue;
				}
				if (selected instanceof IProject) {
					projectsSelected = true;
					if (repository==null) {
						try {
							repository = WRepositoryRegistry.getInstance().getRepository((IProject)selected);
						} catch (RepositoryAlreadyOpenException e) {
			            	// On RepositoryAlreadyOpenException the whole contribution is dropped.
			            	return;
			            	
						}
						wRepositoryController = WRepositoryController.getInstance(repository);
						command = ((MenuFactory)wRepositoryController.getFactory(MenuFactory.eINSTANCE)).createShowMenuCommand() ;
					}
					// Another project's repository cannot be open beside this one, so no entries are
					// added, as above.
					if (!WRepositoryRegistry.getInstance().hasProjectRepository((IProject)selected)) {
						return;
					}
					// Each selected project adds the Project singleton's node from the repository
					// fixed above.
					Project project=(Project) wRepositoryController.getSingletonObject(ProjectFactory.eINSTANCE, ProjectPackage.eINSTANCE.getProject());
					command.getContext().add(project.getProjectNode());					
				}
			}
			
			if (command!=null) {
				// The RootMenu is read only after the command has run, and a null RootMenu adds
				// nothing.
				WRepositoryOperations.executeCommand(repository, command);
				RootMenu rootMenu = (RootMenu) WRepositoryController.getInstance(repository).getSingletonObject(MenuFactory.eINSTANCE, MenuPackage.eINSTANCE.getRootMenu());
				if (rootMenu != null) {
					// Example: any selected project puts the items under a "METAclipse" submenu,
					// while tree nodes alone place them at top level, followed by a separator and
					// cut, copy and paste actions on the same selection.
					if (projectsSelected) {
						IMenuManager subMenuManager = new MenuManager("METAclipse");  
						addMenu(subMenuManager, rootMenu.getMenu(), selection);
						menu.add(subMenuManager);
					} else {
						addMenu(menu, rootMenu.getMenu(), selection);
						menu.add(new Separator());
						menu.add(new CutAction(selection));
						menu.add(new CopyAction(selection));
						menu.add(new PasteAction(selection));
					}
				}
			}
			
		}
	}

	public void init(ICommonActionExtensionSite site) {
		viewSite = site.getViewSite();
	}
	
	/**
	 * Items with a submenu become nested managers labelled by the item, and other items become
	 * actions sharing the selection.
	 */
	private void addMenu(IMenuManager m, Menu menu, IStructuredSelection selection) {
		if (menu == null) {
			return;
		}
		for (MenuItem mi : menu.getItems()) {
			if (mi.getSubmenu() != null) {
				IMenuManager subMenuManager = new MenuManager(mi.getLabel());
				addMenu(subMenuManager, mi.getSubmenu(), selection);
				m.add(subMenuManager);
			} else {
				Action action = new ExplorerAction(mi.getLabel(), mi, selection);
				m.add(action);
			}
		}
	}
}
