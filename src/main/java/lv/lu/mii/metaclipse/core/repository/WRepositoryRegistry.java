package lv.lu.mii.metaclipse.core.repository;

import java.util.HashMap;
import java.util.Map;

import lv.lu.mii.metaclipse.core.METAclipseProject;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.KPImpl.KPRepository;

import org.eclipse.core.resources.IProject;

/**
 * Opens the repository of each METAclipse project in its .repository folder, one at a time.
 */
public class WRepositoryRegistry
{
	private static final WRepositoryRegistry instance = new WRepositoryRegistry();

	private final Map<IProject, Repository> repositories = new HashMap<IProject, Repository>();

	private final Map<Repository, METAclipseProject> projects = new HashMap<Repository, METAclipseProject>();

	public static WRepositoryRegistry getInstance()
	{
		return instance;
	}

	/**
	 * @return the project's repository, opened on the first call
	 * @throws RepositoryAlreadyOpenException
	 *           while another project's repository is open
	 */
	public synchronized Repository getRepository(IProject project)
	{
		Repository repository = repositories.get(project);
		if (repository == null)
		{
			if (!repositories.isEmpty())
				throw new RepositoryAlreadyOpenException(project.getName());
			// the model's packages register themselves before the repository looks up its classes
			ProjectPackage.eINSTANCE.getEClassifiers();
			repository = new KPRepository();
			repository.openRepository(project.getLocation().append(".repository").toPortableString());
			repositories.put(project, repository);
			projects.put(repository, new METAclipseProject(repository));
		}
		return repository;
	}

	public synchronized boolean hasProjectRepository(IProject project)
	{
		return repositories.containsKey(project);
	}

	public synchronized int getOpenRepositoryCount()
	{
		return repositories.size();
	}

	public synchronized IProject getProject(Repository repository)
	{
		for (Map.Entry<IProject, Repository> entry : repositories.entrySet())
			if (entry.getValue() == repository)
				return entry.getKey();
		return null;
	}

	public synchronized METAclipseProject getMETAclipseProject(Repository repository)
	{
		return projects.get(repository);
	}

	public synchronized void closeAllRepositories()
	{
		for (Repository repository : repositories.values())
			repository.closeRepository();
		repositories.clear();
		projects.clear();
	}
}
