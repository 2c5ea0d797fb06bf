package lv.lu.mii.metaclipse.ui.properties;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.RepositoryAlreadyOpenException;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.Properties;
import lv.lu.mii.metaclipse.model.properties.PropertiesFactory;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.Section;
import lv.lu.mii.metaclipse.model.properties.ShowPropertiesCommand;
import lv.lu.mii.metaclipse.ui.properties.sections.DataGridSection;
import lv.lu.mii.metaclipse.ui.properties.sections.METAclipseSection;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;

/**
 * Tabs of the properties view, defined by the model: a ShowPropertiesCommand is run for the
 * selected objects, and each section of Properties.sections becomes a tab.
 */
public class METAclipsePropertyTabDescriptorProvider implements
		ITabDescriptorProvider {

	private static final String CATEGORY = "METAclipse";

	private static final ITabDescriptor[] NO_TABS = new ITabDescriptor[0];

	private IWorkbenchPart lastPart;
	private ISelection lastSelection;
	private ITabDescriptor[] lastTabDescriptors = NO_TABS;
	/**
	 * Counts the runs of the command. Tab ids carry it, so the page makes new tabs for each run
	 * instead of reusing tabs that show the sections of an earlier run.
	 */
	private int runs;

	/**
	 * The page asks several times for one selection and matches the answers, so the command runs
	 * once per selection and later calls get the same tabs.
	 */
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part,
			ISelection selection) {
		if (part == lastPart && selection != null
				&& selection.equals(lastSelection)) {
			return lastTabDescriptors;
		}
		lastPart = part;
		lastSelection = selection;
		lastTabDescriptors = createTabDescriptors(selection);
		return lastTabDescriptors;
	}

	private ITabDescriptor[] createTabDescriptors(ISelection selection) {
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return NO_TABS;
		}
		Repository repository = null;
		ShowPropertiesCommand command = PropertiesFactory.eINSTANCE
				.createShowPropertiesCommand();
		for (Object element : ((IStructuredSelection) selection).toList()) {
			JRObject object = getModelObject(element);
			if (object != null) {
				// The first object fixes the repository.
				if (repository == null) {
					repository = object.wGetRepository();
				}
				command.getContext().add(object);
			}
		}
		if (repository == null) {
			return NO_TABS;
		}
		WRepositoryOperations.executeCommand(repository, command);
		Properties properties = (Properties) WRepositoryController
				.getInstance(repository).getSingletonObject(
						PropertiesFactory.eINSTANCE,
						PropertiesPackage.Literals.PROPERTIES);
		runs++;
		List<ITabDescriptor> tabDescriptors = new ArrayList<ITabDescriptor>();
		if (properties != null) {
			int i = 0;
			for (Section section : properties.getSections()) {
				// DataGrid is the only kind of section with a view.
				if (section instanceof DataGrid) {
					tabDescriptors.add(new SectionTabDescriptor(runs + "." + i,
							section.getName(), new DataGridSection(section,
									this)));
				}
				i++;
			}
		}
		WRepositoryOperations.deleteCommand(command);
		return tabDescriptors.toArray(new ITabDescriptor[tabDescriptors.size()]);
	}

	/**
	 * The model object of a selected element: an edit part's model, a tree node, a project's
	 * project node. Null for anything else.
	 */
	private JRObject getModelObject(Object element) {
		if (element instanceof EditPart) {
			Object model = ((EditPart) element).getModel();
			return model instanceof JRObject ? (JRObject) model : null;
		}
		if (element instanceof ProjectTreeNode) {
			return (ProjectTreeNode) element;
		}
		if (element instanceof IProject && ((IProject) element).isOpen()) {
			Repository repository;
			try {
				repository = WRepositoryRegistry.getInstance().getRepository(
						(IProject) element);
			} catch (RepositoryAlreadyOpenException e) {
				// Another project's repository is open: this project has no properties.
				return null;
			}
			Project project = (Project) WRepositoryController.getInstance(
					repository).getSingletonObject(ProjectFactory.eINSTANCE,
					ProjectPackage.eINSTANCE.getProject());
			return project.getProjectNode();
		}
		return null;
	}

	/**
	 * A tab holding one METAclipseSection.
	 */
	private static class SectionTabDescriptor extends AbstractTabDescriptor {

		private String id;
		private String label;

		public SectionTabDescriptor(final String id, String label,
				final METAclipseSection section) {
			this.id = id;
			this.label = label;
			List<ISectionDescriptor> sectionDescriptors = new ArrayList<ISectionDescriptor>();
			sectionDescriptors.add(new AbstractSectionDescriptor() {

				public String getId() {
					return id;
				}

				public ISection getSectionClass() {
					return section;
				}

				public String getTargetTab() {
					return id;
				}

				/**
				 * The section was made for the current selection.
				 */
				@Override
				public boolean appliesTo(IWorkbenchPart part,
						ISelection selection) {
					return true;
				}
			});
			setSectionDescriptors(sectionDescriptors);
		}

		public String getCategory() {
			return CATEGORY;
		}

		public String getId() {
			return id;
		}

		public String getLabel() {
			return label;
		}
	}
}
