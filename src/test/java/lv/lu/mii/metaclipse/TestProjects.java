/*
 * Builds METAclipse projects for the tests in temporary folders, and hands out their repositories
 * and their Project objects. The static block runs first and registers each transformation listed
 * in example/plugin.xml, so the wizard steps and later commands find the example tool's answers.
 * createProject copies the wizard's metamodel resource into a .repository folder and wraps the
 * folder in a proxy IProject made by project. It then calls the wizard's private
 * createInitialModel and runCreateProjectCommand through reflection, in that order. The static
 * list refreshed is shared by all tests: each proxy appends itself on refreshLocal, and nothing
 * here clears it.
 */
package lv.lu.mii.metaclipse;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import lv.lu.mii.metaclipse.core.repository.ITransformation;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.ui.wizards.NewMETAclipseProjectWizard;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;
import org.objenesis.ObjenesisStd;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Test helper: METAclipse projects in temporary folders, made by the new-project wizard and
 * answered by the example tool's transformations.
 */
public class TestProjects
{
	/**
	 * Runs once, when a test first touches the class, so the transformations are registered before
	 * any project is created.
	 */
	static
	{
		// the example tool's transformations, as the extension loader registers them
		try
		{
			// The file name is relative to the working directory, so the tests must run from the
			// folder that holds example.
			NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("example/plugin.xml")).getElementsByTagName("transformation");
			for (int i = 0; i < elements.getLength(); i++)
			{
				Element element = (Element) elements.item(i);
				// Each element gives a command name and a class with a no-argument constructor;
				// the new instance answers that command.
				WRepositoryOperations.registerTransformation(element.getAttribute("command"), (ITransformation) Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance());
			}
		}
		catch (Exception e)
		{
			// Any parse, lookup or construction failure aborts class initialisation, so every test
			// that uses this class fails with ExceptionInInitializerError instead of running with
			// no transformations.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the display of the test thread
	 */
	public static Display display()
	{
		// getCurrent is null on a thread with no display, so the first caller creates one and
		// later callers on the same thread share it.
		return Display.getCurrent() != null ? Display.getCurrent() : new Display();
	}

	/**
	 * The project handles refreshed from the file system.
	 */
	public static final List<IProject> refreshed = new ArrayList<IProject>();

	/**
	 * A workspace project handle that only knows its name and location.
	 */
	public static IProject project(final String name, final File location)
	{
		// The proxy answers only the names below; any other IProject call throws
		// UnsupportedOperationException naming the method, which shows what else the code under
		// test asks of a project.
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				String m = method.getName();
				if (m.equals("getName") || m.equals("toString"))
					return name;
				if (m.equals("getLocation"))
					return Path.fromOSString(location.getAbsolutePath());
				if (m.equals("isOpen") || m.equals("hasNature"))
					return true;
				// Equality is identity, so two handles with the same name and location are
				// different keys in any hash-based collection.
				if (m.equals("equals"))
					return proxy == args[0];
				if (m.equals("hashCode"))
					return System.identityHashCode(proxy);
				// Instead of touching the file system, refreshLocal records the handle, so a test
				// can check that a save asked for a refresh.
				if (m.equals("refreshLocal"))
				{
					refreshed.add((IProject) proxy);
					return null;
				}
				throw new UnsupportedOperationException(m);
			}
		});
	}

	/**
	 * Creates a project as the wizard does after its workspace steps: the metamodel copy, the
	 * initial model and the CreateProjectCommand.
	 */
	public static IProject createProject(String name) throws Exception
	{
		// Each call gets a fresh temporary directory, so two projects never share files, even with
		// the same name.
		File location = Files.createTempDirectory("metaclipse").toFile();
		File repositoryFolder = new File(location, ".repository");
		repositoryFolder.mkdir();
		InputStream metamodel = NewMETAclipseProjectWizard.class.getClassLoader().getResourceAsStream("lv/lu/mii/metaclipse/ui/wizards/metamodel.xml");
		Files.copy(metamodel, new File(repositoryFolder, "metamodel.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
		IProject project = project(name, location);
		// the wizard's own steps; its constructor needs a running workbench
		NewMETAclipseProjectWizard wizard = new ObjenesisStd().newInstance(NewMETAclipseProjectWizard.class);
		// The path is passed with forward slashes on every OS, e.g. C:\tmp\m1\.repository becomes
		// C:/tmp/m1/.repository; the initial model is written before the create command runs on
		// the folder.
		invoke(wizard, "createInitialModel", repositoryFolder.getPath().replace('\\', '/'), name);
		invoke(wizard, "runCreateProjectCommand", repositoryFolder.getPath().replace('\\', '/'), project);
		return project;
	}

	public static Repository repository(IProject project)
	{
		return WRepositoryRegistry.getInstance().getRepository(project);
	}

	public static Project projectObject(Repository repository)
	{
		return (Project) WRepositoryController.getInstance(repository).getSingletonObject(ProjectFactory.eINSTANCE, ProjectPackage.eINSTANCE.getProject());
	}

	/**
	 * Calls the first method of that name declared on the target's own class, whatever its
	 * parameter types; inherited methods are not searched, and an exception thrown inside arrives
	 * wrapped in InvocationTargetException.
	 */
	private static void invoke(Object target, String name, Object... args) throws Exception
	{
		for (Method method : target.getClass().getDeclaredMethods())
			if (method.getName().equals(name))
			{
				method.setAccessible(true);
				method.invoke(target, args);
				return;
			}
		throw new NoSuchMethodException(name);
	}
}
