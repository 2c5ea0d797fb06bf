/*
 * Dispatches commands to transformations, looking each one up by the command's package and class
 * name in a static map. The map is filled by explicit registration and, on the first lookup, from
 * the extension registry. executeCommand adds the command to the repository resource and mutes the
 * controller's change notifications while the transformation runs. It turns notifications back on
 * even if the transformation throws, then refreshes the dirty state of the repository's METAclipse
 * project. saveRepository writes the repository, clears its modified flag, refreshes the dirty
 * state and then refreshes the project folder in the workspace.
 */
package lv.lu.mii.metaclipse.core.repository;

import java.util.HashMap;
import java.util.Map;

import lv.lu.mii.metaclipse.core.METAclipseProject;
import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WObject;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EClass;

/**
 * Runs commands through the transformations registered for their classes, and deletes and
 * saves repository objects.
 */
public class WRepositoryOperations
{
	/**
	 * Transformations by command class name, "package::Class".
	 */
	private static final Map<String, ITransformation> transformations = new HashMap<String, ITransformation>();

	/**
	 * Set before readExtensions runs, so the registry is read at most once per class load, even if
	 * reading stops partway.
	 */
	private static boolean extensionsRead;

	/**
	 * A later put for the same name replaces the earlier one; since extensions are read on the
	 * first lookup, they override names registered before it.
	 */
	public static synchronized void registerTransformation(String commandClass, ITransformation transformation)
	{
		transformations.put(commandClass, transformation);
	}

	/**
	 * Attaches the command to the repository and runs its transformation; the model's
	 * notifications are delivered when it has finished.
	 */
	public static void executeCommand(Repository repository, Command command)
	{
		WRepositoryController controller = WRepositoryController.getInstance(repository);
		repository.getResource().getContents().add(command);
		controller.stopNotifyingRepositoryHasChanged();
		try
		{
			ITransformation transformation = getTransformation(command.eClass());
			// A command whose class has no transformation stays in the resource and nothing else
			// happens to it.
			if (transformation != null)
				transformation.execute(command);
		}
		finally
		{
			// In the finally block so that notifications resume even when the transformation
			// throws.
			controller.startNotifyingRepositoryHasChanged();
		}
		// Runs only on normal completion; an exception from the transformation skips the dirty
		// refresh.
		refreshDirty(repository);
	}

	public static void deleteCommand(Command command)
	{
		deleteWObject(command);
	}

	/**
	 * Deletes the object from its repository; the object keeps its values.
	 */
	public static void deleteWObject(WObject object)
	{
		// Null objects, and objects not attached to a repository, are ignored.
		if (object != null && object.wGetRepository() != null)
			WRepositoryController.getInstance(object.wGetRepository()).deleteObject(object);
	}

	public static void saveRepository(Repository repository)
	{
		repository.saveRepository();
		WRepositoryController.getInstance(repository).setModified(false);
		refreshDirty(repository);
		// the workspace takes in the written files
		IProject project = WRepositoryRegistry.getInstance().getProject(repository);
		try
		{
			// A repository not opened through WRepositoryRegistry has no project, so the workspace
			// refresh is skipped.
			if (project != null)
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
		}
		catch (CoreException e)
		{
			// A failed refresh is only logged; the save itself has already happened.
			e.printStackTrace();
		}
	}

	private static void refreshDirty(Repository repository)
	{
		METAclipseProject project = WRepositoryRegistry.getInstance().getMETAclipseProject(repository);
		if (project != null)
			project.refreshDirty();
	}

	private static synchronized ITransformation getTransformation(EClass commandClass)
	{
		if (!extensionsRead)
		{
			extensionsRead = true;
			readExtensions();
		}
		// For example, class Foo in EPackage "general" gives the key "general::Foo", the format
		// registerTransformation expects.
		return transformations.get(commandClass.getEPackage().getName() + "::" + commandClass.getName());
	}

	/**
	 * Registers the transformations of the extension point lv.lu.mii.metaclipse.transformations.
	 */
	private static void readExtensions()
	{
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null)
			return;
		// Each element's "command" attribute is the key and its "class" attribute is the
		// transformation that gets instantiated.
		for (IConfigurationElement element : registry.getConfigurationElementsFor("lv.lu.mii.metaclipse.transformations"))
		{
			try
			{
				registerTransformation(element.getAttribute("command"), (ITransformation) element.createExecutableExtension("class"));
			}
			catch (CoreException e)
			{
				// A failing extension is logged and skipped; the others are still registered.
				e.printStackTrace();
			}
		}
	}
}
