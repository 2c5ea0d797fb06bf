/*
 * Tests the project explorer with no running workbench: the content and label providers, the
 * context-menu actions and the navigator's handling of resource changes. Workbench objects are JDK
 * proxies from proxy, which answer equals and hashCode by identity and send every other call to an
 * Answer keyed by method name. plugin gives the saveables provider a no-op lifecycle listener and
 * creates the display once per class. workbench plants bare Workbench and WorkbenchPlugin
 * singletons for the menu test and removes them afterwards. event and delta build resource-change
 * events whose deltas walk their children the way a visitor asks.
 */
package lv.lu.mii.metaclipse.ui.explorer;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.TestProjects;
import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectNode;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.ui.explorer.actions.ExplorerActionProvider;
import lv.lu.mii.metaclipse.ui.explorer.model.RepositoryContentProvider;
import lv.lu.mii.metaclipse.ui.explorer.model.RepositoryLabelProvider;
import lv.lu.mii.metaclipse.ui.gde4e.METAclipseEditor;
import lv.lu.mii.metaclipse.ui.gde4e.action.CopyAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.CutAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.PasteAction;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ISaveablesLifecycleListener;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.INavigatorActivationService;
import org.eclipse.ui.navigator.INavigatorContentService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objenesis.ObjenesisStd;

public class ExplorerTest
{
	@BeforeAll
	public static void plugin()
	{
		// the navigator's saveables service gives the provider its listener when it loads the content
		new METAclipsePlugin().getSaveablesProvider().init(proxy((s, m, a) -> null, ISaveablesLifecycleListener.class));
		// The close test's Shell needs this display on the test thread.
		TestProjects.display();
	}

	@AfterEach
	public void close()
	{
		// Tests open repositories through the registry, and any still open would make the next
		// test's project count as "another".
		WRepositoryRegistry.getInstance().closeAllRepositories();
	}

	/**
	 * Unlike InvocationHandler, the handler here gets the method name as a string, and may still
	 * throw checked exceptions.
	 */
	interface Answer
	{
		Object apply(Object self, String method, Object[] args) throws Exception;
	}

	/** An object of the given interfaces answering every call by method name. */
	@SuppressWarnings("unchecked")
	static <T> T proxy(Answer answer, Class<?>... types)
	{
		// equals and hashCode are answered before the Answer, so proxies work as list elements and
		// map keys by identity. An Answer that returns null for a method with a primitive return
		// type makes the proxy throw NullPointerException.
		return (T) Proxy.newProxyInstance(ExplorerTest.class.getClassLoader(), types, (p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : answer.apply(p, m.getName(), a));
	}

	private static ProjectTreeNode node(ProjectTreeNode parent, String text, int position)
	{
		ProjectTreeNode node = ProjectFactory.eINSTANCE.createProjectTreeNode();
		node.setText(text);
		node.setRelativePosition(position);
		parent.getChildren().add(node);
		return node;
	}

	private static IProject otherProject() throws Exception
	{
		// A second real folder gives a project that is not the open one, so getChildren and the
		// menu see "another project".
		return TestProjects.project("other", Files.createTempDirectory("other").toFile());
	}

	@Test
	public void projectShowsItsNodesByPositionThenTextAndOthersAMessage() throws Exception
	{
		IProject handle = TestProjects.createProject("tree");
		ProjectNode root = TestProjects.projectObject(TestProjects.repository(handle)).getProjectNode();
		node(root, "B", 1);
		node(root, "a", 1);
		// Children sort by relative position, then by text ignoring case: "c" and "Diagram" at 0,
		// then "a" before "B" at 1. A case-sensitive order would put "Diagram" before "c".
		node(root, "c", 0); // beside the example tool's "Diagram", also at 0
		RepositoryContentProvider content = new RepositoryContentProvider();
		RepositoryLabelProvider labels = new RepositoryLabelProvider();
		List<String> texts = new ArrayList<String>();
		for (Object child : content.getChildren(handle))
			texts.add(labels.getText(child));
		assertEquals(List.of("c", "Diagram", "a", "B"), texts);

		// While this project's repository is open, another project's children are a single message
		// string, and the label provider shows a string as it is.
		Object[] other = content.getChildren(otherProject());
		assertArrayEquals(new Object[] { "Another project is already open" }, other);
		assertEquals("Another project is already open", labels.getText(other[0]));
	}

	private static MenuManager contextMenu(Object... selected)
	{
		// Each call on the selection provider returns a new selection of the given objects. The
		// viewer site returns that provider for every call, and the extension site returns the
		// viewer site, so any getter the action provider uses leads to the selection.
		ISelectionProvider selection = proxy((s, m, a) -> new StructuredSelection(selected), ISelectionProvider.class);
		ICommonViewerSite viewSite = proxy((s, m, a) -> selection, ICommonViewerSite.class);
		ExplorerActionProvider provider = new ExplorerActionProvider();
		provider.init(proxy((s, m, a) -> viewSite, ICommonActionExtensionSite.class));
		MenuManager menu = new MenuManager();
		provider.fillContextMenu(menu);
		return menu;
	}

	/**
	 * The cast means index must point at an action item; a separator there throws
	 * ClassCastException.
	 */
	private static ActionContributionItem item(IContributionItem[] items, int index)
	{
		return (ActionContributionItem) items[index];
	}

	@Test
	public void contextMenuShowsTheModelMenuAndRunsItsItems() throws Exception
	{
		// Cut, Copy and Paste take their icons from the workbench's shared images
		workbench(true);
		try
		{
			IProject handle = TestProjects.createProject("menu");
			ProjectNode root = TestProjects.projectObject(TestProjects.repository(handle)).getProjectNode();
			ProjectTreeNode diagramNode = root.getChildren().get(0);
			IContributionItem[] items = contextMenu(diagramNode).getItems();
			// For a tree node: New Folder, a separator, then Cut, Copy and Paste.
			assertEquals(5, items.length);
			assertEquals("New Folder", item(items, 0).getAction().getText());
			assertTrue(items[1].isSeparator());
			assertInstanceOf(CutAction.class, item(items, 2).getAction());
			assertInstanceOf(CopyAction.class, item(items, 3).getAction());
			assertInstanceOf(PasteAction.class, item(items, 4).getAction());
			// Running New Folder adds a folder node as the selected node's first child.
			item(items, 0).getAction().run();
			assertEquals("New Folder", diagramNode.getChildren().get(0).getText());
			// a plain folder selected beside the node stays out of the item's context
			item(contextMenu(diagramNode, proxy((s, m, a) -> null, IFolder.class)).getItems(), 0).getAction().run();
			// Two children mean the second run made exactly one folder, under the node alone.
			assertEquals(2, diagramNode.getChildren().size());

			// a project gets the model menu in a METAclipse submenu; its items act on the project node
			items = contextMenu(handle).getItems();
			// A project gets one entry, a submenu; its first item adds "New Folder" as the root's
			// second child, after the tool's "Diagram".
			assertEquals(1, items.length);
			MenuManager submenu = (MenuManager) items[0];
			assertEquals("METAclipse", submenu.getMenuText());
			item(submenu.getItems(), 0).getAction().run();
			assertEquals("New Folder", root.getChildren().get(1).getText());

			// another project while this one's repository is open: no entries
			assertEquals(0, contextMenu(otherProject()).getItems().length);
		}
		finally
		{
			// In finally, so a failed assertion does not leave the planted singletons for later
			// tests.
			workbench(false);
		}
	}

	/** Puts up (or takes down) a workbench object that only lends its shared images. */
	private static void workbench(boolean up) throws Exception
	{
		// Writes the private static fields Workbench.instance and WorkbenchPlugin.inst through
		// reflection. Objenesis creates the objects without running their constructors, so all
		// their own fields stay at defaults; taking down sets both fields to null.
		Field instance = Workbench.class.getDeclaredField("instance");
		Field plugin = WorkbenchPlugin.class.getDeclaredField("inst");
		instance.setAccessible(true);
		plugin.setAccessible(true);
		instance.set(null, up ? new ObjenesisStd().newInstance(Workbench.class) : null);
		plugin.set(null, up ? new ObjenesisStd().newInstance(WorkbenchPlugin.class) : null);
	}

	/** The navigator with its workbench site and content service given by the test. */
	public static class Navigator extends METAclipseNavigator
	{
		/**
		 * Objenesis creates the navigator without its constructor, so the test sets these two
		 * fields directly and the overrides return them.
		 */
		IWorkbenchPartSite site;
		INavigatorContentService contentService;

		@Override
		public IWorkbenchPartSite getSite()
		{
			return site;
		}

		@Override
		public INavigatorContentService getNavigatorContentService()
		{
			return contentService;
		}
	}

	private static IResourceChangeEvent event(int type, Object resource, IResourceDelta delta)
	{
		// getType returns the boxed type and getResource the resource; any other call, getDelta
		// among them, returns delta.
		return proxy((s, m, a) -> m.equals("getType") ? type : m.equals("getResource") ? resource : delta, IResourceChangeEvent.class);
	}

	private static IResourceDelta delta(Object resource, int kind, int flags, IResourceDelta... children)
	{
		// accept visits this delta and walks the children only when the visitor returns true for
		// it, as a real delta walk does.
		return proxy((self, m, a) -> {
			// visits this delta, then its children if the visitor asks for them
			if (m.equals("accept") && ((IResourceDeltaVisitor) a[0]).visit((IResourceDelta) self))
				for (IResourceDelta child : children)
					child.accept((IResourceDeltaVisitor) a[0]);
			// The cast to Object keeps the last conditional from unboxing: without it, int kind
			// and Integer flags would meet as int, and the null answer for other methods would
			// throw NullPointerException.
			return m.equals("getResource") ? resource : m.equals("getKind") ? kind : m.equals("getFlags") ? (Object) flags : null;
		}, IResourceDelta.class);
	}

	@Test
	public void closingAProjectClosesItsEditorsAndRepositoriesAndOpeningActivatesContent() throws Exception
	{
		IProject handle = TestProjects.createProject("close");
		// The project is registered with the saveables provider, so the close can be shown to
		// remove it.
		METAclipsePlugin.getInstance().getSaveablesProvider().addSaveable(handle);
		Shell shell = new Shell(TestProjects.display());
		// Only this editor also implements METAclipseEditor; the text editor is the control case
		// that must stay open.
		IEditorPart diagramEditor = proxy((s, m, a) -> null, IEditorPart.class, METAclipseEditor.class);
		IEditorPart textEditor = proxy((s, m, a) -> null, IEditorPart.class);
		IEditorReference[] references = { proxy((s, m, a) -> diagramEditor, IEditorReference.class), proxy((s, m, a) -> textEditor, IEditorReference.class) };
		List<Object> closed = new ArrayList<Object>();
		IWorkbenchWindow window = proxy((s, m, a) -> shell, IWorkbenchWindow.class);
		// The page records closeEditor's first argument and returns true; getEditorReferences
		// gives both references, and any other call returns the window, which returns the shell.
		IWorkbenchPage page = proxy((s, m, a) -> {
			if (m.equals("closeEditor"))
				return closed.add(a[0]);
			return m.equals("getEditorReferences") ? references : window;
		}, IWorkbenchPage.class);
		List<String> activated = new ArrayList<String>();
		// The activation service collects the content ids of the String array passed as its first
		// argument, on every call.
		INavigatorActivationService activation = proxy((s, m, a) -> {
			activated.addAll(List.of((String[]) a[0]));
			return null;
		}, INavigatorActivationService.class);
		// Objenesis skips the navigator's constructor, so the view is never created in a
		// workbench.
		Navigator navigator = new ObjenesisStd().newInstance(Navigator.class);
		navigator.site = proxy((s, m, a) -> page, IViewSite.class);
		navigator.contentService = proxy((s, m, a) -> activation, INavigatorContentService.class);

		// deleting a folder leaves the repository open; closing the project closes it
		navigator.resourceChanged(event(IResourceChangeEvent.PRE_DELETE, proxy((s, m, a) -> null, IFolder.class), null));
		// Pre-delete of a plain folder is not a project event, so the one repository stays open.
		assertEquals(1, WRepositoryRegistry.getInstance().getOpenRepositoryCount());
		navigator.resourceChanged(event(IResourceChangeEvent.PRE_CLOSE, handle, null));
		// Of the two open editors, only the METAclipse one is closed.
		assertEquals(List.of(diagramEditor), closed);
		assertEquals(0, WRepositoryRegistry.getInstance().getOpenRepositoryCount());
		assertNull(METAclipsePlugin.getInstance().getSaveablesProvider().getSaveable(handle));
		// a refresh that opens the repository again before the project goes: closed once it is gone
		new RepositoryContentProvider().getChildren(handle);
		// The delta is a workspace-root CHANGED delta with one REMOVED child, the project; the
		// navigator must reach the child through the visitor to close the repository that
		// getChildren opened again.
		navigator.resourceChanged(event(IResourceChangeEvent.POST_CHANGE, null, delta(proxy((s, m, a) -> null, IWorkspaceRoot.class), IResourceDelta.CHANGED, 0, delta(handle, IResourceDelta.REMOVED, 0))));
		assertEquals(0, WRepositoryRegistry.getInstance().getOpenRepositoryCount());
		assertNull(METAclipsePlugin.getInstance().getSaveablesProvider().getSaveable(handle));
		shell.dispose();

		// reopening: only a project delta with the OPEN flag activates the project content
		IResourceDelta reopened = delta(handle, IResourceDelta.CHANGED, IResourceDelta.OPEN);
		// A CONTENT change on the project comes first, so the check below shows it activates
		// nothing.
		IResourceDelta edited = delta(handle, IResourceDelta.CHANGED, IResourceDelta.CONTENT);
		navigator.resourceChanged(event(IResourceChangeEvent.POST_CHANGE, null, delta(proxy((s, m, a) -> null, IWorkspaceRoot.class), IResourceDelta.CHANGED, 0, edited, reopened)));
		// One id means that only the delta with the OPEN flag activated the project content.
		assertEquals(List.of("lv.lu.mii.metaclipse.ui.navigatorContent.project"), activated);
	}
}
