/*
 * Supplies tree children, parents and change refreshes for a navigator view of repository-backed
 * projects, built on EMF item providers from ProjectItemProviderAdapterFactory. An open workspace
 * project is mapped to the project node of the singleton Project in its repository, so that node's
 * children appear directly under the workspace project. getParent maps back the other way for
 * nodes whose parent is that project node. Children at every level are sorted by relative
 * position, then by text. Change notifications for the project node and for text edits are
 * redirected, so the viewer refreshes the workspace project or the parent node instead.
 */
package lv.lu.mii.metaclipse.ui.explorer.model;

import java.util.Arrays;
import java.util.Comparator;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectNode;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.model.project.provider.ProjectItemProviderAdapterFactory;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.navigator.SaveablesProvider;

public class RepositoryContentProvider extends AdapterFactoryContentProvider
		implements IAdaptable {

	public RepositoryContentProvider() {
		super(new ProjectItemProviderAdapterFactory());
	}

	@Override
	public Object getAdapter(Class adapter) {
		// Lets the navigator find the plug-in's shared saveables provider; every other adapter
		// type gets null.
		if (adapter == SaveablesProvider.class) {
			return METAclipsePlugin.getInstance().getSaveablesProvider();
		} else {
			return null;
		}
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		Object[] children;
		if (parentElement instanceof IProject) {
			// If the element is a project, then check if there is already
			// another open project opened in the repository. Only one project
			// per repository can be opened.
			IProject project = (IProject) parentElement;
			// Closed projects have no repository content to show, so no children are returned and
			// nothing is sorted.
			if (!project.isOpen()) {
				return null;
			}
			WRepositoryRegistry registry = WRepositoryRegistry.getInstance();
			// A project is refused when some repository is already open and none belongs to this
			// project. The message string becomes the single child and is returned before the sort
			// below, which could not cast it.
			if (registry.getOpenRepositoryCount() > 0
					&& !registry.hasProjectRepository(project)) {
				return new Object[] { "Another project is already open" };
			}

			// The project is registered as saveable on each expansion, before its repository is
			// read.
			METAclipsePlugin.getInstance().getSaveablesProvider()
					.addSaveable(project);
			Repository repository = registry
					.getRepository(project);
			// The repository's singleton Project object is looked up by its class. Its project
			// node supplies the children, so that node itself is never shown as a tree element.
			Project wProject = (Project) WRepositoryController.getInstance(
					repository).getSingletonObject(ProjectFactory.eINSTANCE,
					ProjectPackage.eINSTANCE.getProject());
			children = super.getChildren(wProject.getProjectNode());
		} else {
			children = super.getChildren(parentElement);
		}
		// Cloned so the sort reorders a copy rather than the array the superclass returned.
		// Example: nodes (2, "b"), (1, "z"), (2, "A") sort as "z", "A", "b", because position wins
		// and ties compare text ignoring case.
		final Object[] orderedChildren = children.clone();
		Arrays.sort(orderedChildren, new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				// Every child is assumed to be a ProjectTreeNode; any other element type would
				// fail this cast.
				ProjectTreeNode node1 = (ProjectTreeNode) o1;
				ProjectTreeNode node2 = (ProjectTreeNode) o2;
				if (node1.getRelativePosition() > node2.getRelativePosition()) {
					return 1;
				} else if (node1.getRelativePosition() < node2
						.getRelativePosition()) {
					return -1;
				} else {
					return node1.getText().compareToIgnoreCase(node2.getText());
				}
			}
		});
		return orderedChildren;
	}

	@Override
	public Object getParent(Object element) {
		if (element instanceof ProjectTreeNode) {
			final ProjectTreeNode parent = ((ProjectTreeNode) element)
					.getParent();
			// Top-level nodes report the workspace project as their parent, mirroring getChildren,
			// which lists them under the IProject.
			if (parent instanceof ProjectNode) {
				return WRepositoryRegistry.getInstance().getProject(
						parent.wGetRepository());
			}
		}
		return super.getParent(element);
	}

	@Override
	public void notifyChanged(Notification notification) {
		if (notification instanceof ViewerNotification) {
			ViewerNotification n = (ViewerNotification) notification;

			if (n.getElement() instanceof ProjectNode) {
				// Content changes of the project node refresh the workspace
				// project element instead of the node itself.
				final ProjectNode projectNode = (ProjectNode) n.getElement();
				// Only content refreshes on a project node whose structural feature at index 1 is
				// not dirty are redirected. The viewer refreshes the workspace project instead,
				// and updates labels only if the notification asks for it.
				if (n.isContentRefresh()
						&& !projectNode.wIsDirty(projectNode.eClass()
								.getEStructuralFeature(1))) {
					final IProject project = WRepositoryRegistry.getInstance()
							.getProject(projectNode.wGetRepository());
					((StructuredViewer) viewer).refresh(project, n
							.isLabelUpdate());
					return;
				} else {
					projectNode.getText();
				}
			}

			// A text change refreshes the content of the parent node.
			if (ProjectPackage.Literals.PROJECT_TREE_NODE__TEXT.equals(n
					.getFeature())) {
				super.notifyChanged(new ViewerNotification(notification,
						((ProjectTreeNode) n.getElement()).getParent(), true,
						false));
				return;
			}
		}
		// All other notifications are re-wrapped in a new ViewerNotification before the superclass
		// handles them.
		super.notifyChanged(new ViewerNotification(notification));
	}
}
