/*
 * Keeps one ProjectSaveable per open project and reports openings, closings and dirty changes to
 * the navigator. Each saveable is registered as a change listener on its project's
 * METAclipseProject, so refreshDirty there becomes a dirty-changed event here. Saving goes through
 * the repository that WRepositoryRegistry holds for the project.
 */
package lv.lu.mii.metaclipse.core;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.Saveable;
import org.eclipse.ui.navigator.SaveablesProvider;

/**
 * One Saveable for each open METAclipse project, so that the navigator can save it.
 */
public class METAclipseSaveablesProvider extends SaveablesProvider
{
	private final List<ProjectSaveable> saveables = new ArrayList<ProjectSaveable>();

	public void addSaveable(IProject project)
	{
		// A project already present is ignored, because getSaveable matches on project equality.
		if (getSaveable(project) == null)
		{
			ProjectSaveable saveable = new ProjectSaveable(project);
			saveables.add(saveable);
			WRepositoryRegistry registry = WRepositoryRegistry.getInstance();
			// This needs a repository already registered for the project; the listener link lets a
			// dirty flip reach the navigator.
			registry.getMETAclipseProject(registry.getRepository(project)).addChangeListener(saveable);
			fireSaveablesOpened(new Saveable[] { saveable });
		}
	}

	public void removeSaveable(IProject project)
	{
		// For a project with no saveable, nothing happens.
		Saveable saveable = getSaveable(project);
		if (saveable != null)
		{
			saveables.remove(saveable);
			fireSaveablesClosed(new Saveable[] { saveable });
		}
	}

	@Override
	public Saveable[] getSaveables()
	{
		return saveables.toArray(new Saveable[saveables.size()]);
	}

	@Override
	public Object[] getElements(Saveable saveable)
	{
		// The cast holds because this provider only creates ProjectSaveable objects.
		return new Object[] { ((ProjectSaveable) saveable).project };
	}

	@Override
	public Saveable getSaveable(Object element)
	{
		for (ProjectSaveable saveable : saveables)
			if (saveable.project.equals(element))
				return saveable;
		return null;
	}

	/**
	 * The model of one project: dirty while its project is, saved through its repository.
	 */
	private class ProjectSaveable extends Saveable implements IMETAclipseProjectChangeListener
	{
		private final IProject project;

		ProjectSaveable(IProject project)
		{
			this.project = project;
		}

		@Override
		public void doSave(IProgressMonitor monitor)
		{
			WRepositoryOperations.saveRepository(WRepositoryRegistry.getInstance().getRepository(project));
		}

		@Override
		public boolean isDirty()
		{
			WRepositoryRegistry registry = WRepositoryRegistry.getInstance();
			// hasProjectRepository is tested first, so a project without a repository reads as
			// clean instead of looking up a missing repository.
			return registry.hasProjectRepository(project) && registry.getMETAclipseProject(registry.getRepository(project)).isDirty();
		}

		public void notifyChangedDirty(METAclipseProject metaclipseProject)
		{
			// The argument is not needed, because each saveable listens only to its own project.
			fireSaveablesDirtyChanged(new Saveable[] { this });
		}

		@Override
		public String getName()
		{
			return project.getName();
		}

		@Override
		public String getToolTipText()
		{
			return project.getName();
		}

		@Override
		public ImageDescriptor getImageDescriptor()
		{
			return null;
		}

		@Override
		public boolean equals(Object object)
		{
			// Equality by project lets remove and lookups find a saveable from any instance for
			// the same project; hashCode uses the same project.
			return object instanceof ProjectSaveable && ((ProjectSaveable) object).project.equals(project);
		}

		@Override
		public int hashCode()
		{
			return project.hashCode();
		}
	}
}
