/*
 * Tests the core layer on projects from TestProjects: the create-project transformation,
 * navigation to editors, node creation, the rule of one open repository, and the dirty state. Each
 * test opens a repository through the registry, and close shuts them all after each test, because
 * the registry refuses a second project while one is open. addNode runs AddDiagramElementCommand
 * directly, with no editor or viewer.
 */
package lv.lu.mii.metaclipse.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.TestProjects;
import lv.lu.mii.metaclipse.core.repository.RepositoryAlreadyOpenException;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.menu.ChooseMenuItemCommand;
import lv.lu.mii.metaclipse.model.menu.MenuFactory;
import lv.lu.mii.metaclipse.model.menu.MenuPackage;
import lv.lu.mii.metaclipse.model.menu.RootMenu;
import lv.lu.mii.metaclipse.model.menu.ShowMenuCommand;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.ui.gde4e.GDE4EEditorInput;
import lv.lu.mii.metaclipse.ui.gde4e.NavigateExecutor;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.AddDiagramElementCommand;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class CoreTest
{
	@AfterEach
	public void close()
	{
		WRepositoryRegistry.getInstance().closeAllRepositories();
	}

	/**
	 * Picks the palette element by name. If several match, the last one wins; if none matches, the
	 * command runs with no palette element set. The position is always (40, 30), and size may be
	 * null.
	 */
	private static AddDiagramElementCommand addNode(Diagram diagram, String paletteName, Dimension size)
	{
		AddDiagramElementCommand command = new AddDiagramElementCommand();
		command.setDiagram(diagram);
		for (PaletteElement element : diagram.getPaletteElements())
			if (element.getName().equals(paletteName))
				command.setPaletteElement(element);
		command.setPosition(new Point(40, 30));
		command.setSize(size);
		command.execute();
		return command;
	}

	@Test
	public void createProjectCommandRunsTheToolsTransformation() throws Exception
	{
		// The example tool's transformation for the create command gives the project node a first
		// child "Diagram" and sets an active diagram.
		Project project = TestProjects.projectObject(TestProjects.repository(TestProjects.createProject("tool")));
		ProjectTreeNode node = project.getProjectNode().getChildren().get(0);
		assertEquals("Diagram", node.getText());
		assertNotNull(project.getActiveDiagram());
	}

	@Test
	public void navigateOpensTheTargetsOfTheTransformation() throws Exception
	{
		Repository repository = TestProjects.repository(TestProjects.createProject("navigate"));
		Project project = TestProjects.projectObject(repository);
		final List<Object> opened = new ArrayList<Object>();
		// This page records the model object of each editor input it is asked to open, and returns
		// null for every other call.
		IWorkbenchPage page = (IWorkbenchPage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPage.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args)
			{
				if (method.getName().equals("openEditor"))
					opened.add(((GDE4EEditorInput) args[0]).getJRObject());
				return null;
			}
		});
		// One navigate on the "Diagram" node opens exactly one editor, and its input holds the
		// active diagram.
		assertTrue(NavigateExecutor.executeNavigateCommand(project.getProjectNode().getChildren().get(0), page));
		assertEquals(List.of(project.getActiveDiagram()), opened);

		// an editor that fails to open leaves the model's notifications running
		IWorkbenchPage failing = (IWorkbenchPage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPage.class }, (p, m, a) -> {
			// openEditor declares PartInitException, so the proxy passes it on unwrapped to the
			// navigate code; only the later notification count is checked, not the navigate's
			// result.
			throw new PartInitException("no editor");
		});
		NavigateExecutor.executeNavigateCommand(project.getProjectNode().getChildren().get(0), failing);
		final List<Notification> heard = new ArrayList<Notification>();
		project.getActiveDiagram().eAdapters().add(new AdapterImpl()
		{
			public void notifyChanged(Notification notification)
			{
				heard.add(notification);
			}
		});
		project.getActiveDiagram().setName("Renamed");
		// A single setName must reach the adapter exactly once; none would mean notifications
		// stayed off after the failed open.
		assertEquals(1, heard.size());
	}

	@Test
	public void createdNodeGetsTheRequestedLocationAndSize() throws Exception
	{
		Diagram diagram = TestProjects.projectObject(TestProjects.repository(TestProjects.createProject("create"))).getActiveDiagram();
		int before = diagram.getElements().size();
		addNode(diagram, "Rectangle", new Dimension(120, 70));
		// The new node is appended, so it sits at the index equal to the old size.
		Node node = (Node) diagram.getElements().get(before);
		assertEquals(40, node.getLocation().getX());
		assertEquals(30, node.getLocation().getY());
		assertEquals(120, node.getSize().getX());
		assertEquals(70, node.getSize().getY());
		// Autosize stays on even though an explicit size was given.
		assertTrue(node.isAutosize());
	}

	@Test
	public void secondProjectIsRefusedWhileOneIsOpen() throws Exception
	{
		IProject first = TestProjects.createProject("first");
		TestProjects.repository(first);
		// The second handle points at the system temp folder; it is never opened, because the
		// registry throws first.
		IProject second = TestProjects.project("second", new File(System.getProperty("java.io.tmpdir")));
		assertThrows(RepositoryAlreadyOpenException.class, () -> TestProjects.repository(second));
		assertEquals(1, WRepositoryRegistry.getInstance().getOpenRepositoryCount());
		assertTrue(WRepositoryRegistry.getInstance().hasProjectRepository(first));
		// The refusal leaves the count at one and the first project's mapping unchanged; the same
		// handle maps back from its repository.
		assertSame(first, WRepositoryRegistry.getInstance().getProject(TestProjects.repository(first)));
	}

	@Test
	public void dirtyStateFlipsOnUserChangeAndBackOnSave() throws Exception
	{
		IProject iProject = TestProjects.createProject("dirty");
		Repository repository = TestProjects.repository(iProject);
		// Saving once first makes the dirty flag start false, whatever project creation left
		// behind.
		WRepositoryOperations.saveRepository(repository);
		METAclipseProject project = WRepositoryRegistry.getInstance().getMETAclipseProject(repository);
		final List<Boolean> heard = new ArrayList<Boolean>();
		// The listener records isDirty at each notification; the expected [true, false] means one
		// notification per flip and none for the save's own writes.
		project.addChangeListener(new IMETAclipseProjectChangeListener()
		{
			public void notifyChangedDirty(METAclipseProject changed)
			{
				heard.add(changed.isDirty());
			}
		});
		assertFalse(project.isDirty());
		addNode(TestProjects.projectObject(repository).getActiveDiagram(), "Ellipse", null);
		assertTrue(project.isDirty());
		WRepositoryOperations.saveRepository(repository);
		assertFalse(project.isDirty());
		assertEquals(List.of(true, false), heard);
		// The save refreshed the project handle through the proxy's refreshLocal.
		assertTrue(TestProjects.refreshed.contains(iProject));

		// showing a context menu is no change of the user; choosing a color is
		WRepositoryController controller = WRepositoryController.getInstance(repository);
		ShowMenuCommand show = ((MenuFactory) controller.getFactory(MenuFactory.eINSTANCE)).createShowMenuCommand();
		// The context is the first element of the active diagram, the node added above.
		show.getContext().add(TestProjects.projectObject(repository).getActiveDiagram().getElements().get(0));
		WRepositoryOperations.executeCommand(repository, show);
		assertFalse(project.isDirty());
		RootMenu rootMenu = (RootMenu) controller.getSingletonObject(MenuFactory.eINSTANCE, MenuPackage.Literals.ROOT_MENU);
		ChooseMenuItemCommand choose = ((MenuFactory) controller.getFactory(MenuFactory.eINSTANCE)).createChooseMenuItemCommand();
		choose.getContext().addAll(show.getContext());
		// Chooses the first entry in the submenu of the root menu's first item, with the same
		// context as the show command.
		choose.setChosenItem(rootMenu.getMenu().getItems().get(0).getSubmenu().getItems().get(0));
		WRepositoryOperations.executeCommand(repository, choose);
		assertTrue(project.isDirty());
	}
}
