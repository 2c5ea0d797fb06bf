/*
 * Tests the property tabs that a provider builds for a selection, which may be a project, a
 * project tree node or a diagram edit part, and the DataGridSection that shows those tabs. The
 * section's table and buttons are driven on a real SWT shell. Each test makes its own project
 * through TestProjects and reaches its repository and project object. Model changes are checked by
 * reading the model directly and by counting the ChangePropertyValueCommand objects kept in the
 * repository resource.
 */
package lv.lu.mii.metaclipse.ui.properties;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import lv.lu.mii.metaclipse.TestProjects;
import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.general.Alignment;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.model.project.ProjectNode;
import lv.lu.mii.metaclipse.model.properties.ChangePropertyValueCommand;
import lv.lu.mii.metaclipse.model.properties.DataGrid;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.AddDiagramElementCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramEditPartFactory;
import lv.lu.mii.metaclipse.ui.properties.sections.DataGridSection;
import lv.lu.mii.repository.Repository;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objenesis.ObjenesisStd;

public class PropertiesTest
{
	/**
	 * Set only by show(), so it stays null in tests that never open a section; close() checks for
	 * that.
	 */
	private Shell shell;

	@BeforeAll
	public static void plugin()
	{
		// Runs once, before any test in the class, so the plugin instance exists before any
		// project or shell is made.
		new METAclipsePlugin();
		TestProjects.display();
	}

	@AfterEach
	public void close()
	{
		if (shell != null)
			shell.dispose();
		// Closes every repository the test opened, so each test starts without projects left over
		// from an earlier one.
		WRepositoryRegistry.getInstance().closeAllRepositories();
	}

	/** A "Class" node made from the palette, as the editor's creation tool does. */
	private static CompositeNode classNode(Diagram diagram)
	{
		AddDiagramElementCommand command = new AddDiagramElementCommand();
		// The loop keeps the last element named "Class". If none matches, the command has no
		// palette element set.
		for (PaletteElement element : diagram.getPaletteElements())
			if (element.getName().equals("Class"))
				command.setPaletteElement(element);
		command.setDiagram(diagram);
		command.setPosition(new Point(30, 40));
		command.execute();
		// Relies on execute() appending the new node at the end of the diagram's element list.
		return (CompositeNode) diagram.getElements().get(diagram.getElements().size() - 1);
	}

	private static DataGridSection section(ITabDescriptor tab)
	{
		// Only the tab's first section descriptor is used; here its getSectionClass() returns the
		// section object itself, hence the cast.
		return (DataGridSection) ((ISectionDescriptor) tab.getSectionDescriptors().get(0)).getSectionClass();
	}

	@Test
	public void tabsAreTheSectionsTheShowPropertiesCommandLeaves() throws Exception
	{
		IProject handle = TestProjects.createProject("tabs");
		Diagram diagram = TestProjects.projectObject(TestProjects.repository(handle)).getActiveDiagram();
		ProjectNode root = TestProjects.projectObject(TestProjects.repository(handle)).getProjectNode();
		METAclipsePropertyTabDescriptorProvider provider = new METAclipsePropertyTabDescriptorProvider();

		// The project node's first child is its "Diagram" node; the last test checks that text.
		ITabDescriptor[] tabs = provider.getTabDescriptors(null, new StructuredSelection(root.getChildren().get(0)));
		assertEquals(1, tabs.length);
		assertEquals("Labels", tabs[0].getLabel());
		// the page asks again for the same selection: the same tabs, the command is not run again
		assertSame(tabs, provider.getTabDescriptors(null, new StructuredSelection(root.getChildren().get(0))));
		// An empty selection yields no tabs.
		assertEquals(0, provider.getTabDescriptors(null, StructuredSelection.EMPTY).length);

		// a node's edit part: one row for each of its labels
		Object part = new DiagramEditPartFactory().createEditPart(null, classNode(diagram));
		tabs = provider.getTabDescriptors(null, new StructuredSelection(part));
		assertEquals(1, tabs.length);
		// getSection() on the section returns the DataGrid model whose rows the table shows.
		assertEquals(2, ((DataGrid) section(tabs[0]).getSection()).getRows().size());
	}

	/** The section of the first tab for the selected object, with its controls on a shell. */
	private DataGridSection show(Object selected) throws Exception
	{
		DataGridSection section = section(new METAclipsePropertyTabDescriptorProvider().getTabDescriptors(null, new StructuredSelection(selected))[0]);
		// the page only lends its widget factory to the section
		TabbedPropertySheetPage page = new ObjenesisStd().newInstance(TabbedPropertySheetPage.class);
		Field factory = TabbedPropertySheetPage.class.getDeclaredField("widgetFactory");
		factory.setAccessible(true);
		factory.set(page, new TabbedPropertySheetWidgetFactory());
		shell = new Shell();
		// The controls must exist before refresh(), which fills the table from the model.
		section.createControls(shell, page);
		section.refresh();
		return section;
	}

	/** The section's table, Add and Delete buttons. */
	private Control[] controls()
	{
		// The shell's first child is the section's composite; its children come in the order
		// table, Add, Delete, and the tests index them that way.
		return ((Composite) shell.getChildren()[0]).getChildren();
	}

	private static long changeCommands(Repository repository)
	{
		// Counts only top-level objects of the resource. Each modify that really changes a value
		// should add exactly one.
		return repository.getResource().getContents().stream().filter(o -> o instanceof ChangePropertyValueCommand).count();
	}

	@Test
	public void cellsShowAndChangeTheModelThroughChangePropertyValueCommand() throws Exception
	{
		IProject handle = TestProjects.createProject("cells");
		Repository repository = TestProjects.repository(handle);
		CompositeNode node = classNode(TestProjects.projectObject(repository).getActiveDiagram());
		// The label is the first contained node of the node's first contained node.
		Label label = (Label) ((CompositeNode) node.getContainedNodes().get(0)).getContainedNodes().get(0);
		DataGridSection section = show(new DiagramEditPartFactory().createEditPart(null, node));
		Table table = (Table) controls()[0];
		TableItem item = table.getItem(0);
		// Each table item carries the GridRow it shows as its data.
		GridRow row = (GridRow) item.getData();
		assertEquals("Class", section.getValue(row, "text"));
		assertEquals(false, section.getValue(row, "wrap"));
		assertEquals(Alignment.LEFT.getValue(), section.getValue(row, "alignment"));

		// unchanged values run nothing
		long before = changeCommands(repository);
		section.modify(item, "text", "Class");
		section.modify(item, "wrap", false);
		section.modify(item, "alignment", Alignment.LEFT.getValue());
		assertEquals(before, changeCommands(repository));

		section.modify(item, "text", "Person");
		section.modify(item, "wrap", true);
		section.modify(item, "alignment", Alignment.RIGHT.getValue());
		// Three real changes add three commands, so a count of 5 before becomes 8.
		assertEquals(before + 3, changeCommands(repository));
		assertEquals("Person", label.getText());
		assertTrue(label.isWrapText());
		assertEquals(Alignment.RIGHT, label.getAlignment());
		// Column 1 of the item shows the label text and is updated after the change.
		assertEquals("Person", item.getText(1));

		// typed text that matches no variant, and a cell whose row has no element for its column,
		// change nothing
		section.modify(item, "alignment", -1);
		String icon = label.getIcon();
		WRepositoryOperations.deleteWObject(row.getElements().get(1));
		section.modify(item, "wrap", false);
		assertEquals(before + 3, changeCommands(repository));
		assertEquals(Alignment.RIGHT, label.getAlignment());
		// The icon read before the deletion is still the label's icon afterwards.
		assertEquals(icon, label.getIcon());
	}

	private static void click(Control control)
	{
		// Sends a Selection event with an empty Event straight to the control's listeners, so no
		// real mouse input is needed.
		control.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void addAndDeleteButtonsAddAndDeleteRows() throws Exception
	{
		IProject handle = TestProjects.createProject("rows");
		ProjectNode root = TestProjects.projectObject(TestProjects.repository(handle)).getProjectNode();
		// a selected project stands for its project node: one row per child
		show(handle);
		Table table = (Table) controls()[0];
		Button add = (Button) controls()[1];
		Button delete = (Button) controls()[2];
		assertEquals(1, table.getItemCount());
		// Delete starts disabled because no row is selected.
		assertFalse(delete.getEnabled());

		click(add);
		assertEquals(2, table.getItemCount());
		// The added child is appended after the existing one, with the text "New Node".
		assertEquals("New Node", root.getChildren().get(1).getText());

		table.setSelection(1);
		// setSelection does not notify listeners, so the Selection event is sent by hand to let
		// the section enable Delete.
		click(table);
		assertTrue(delete.getEnabled());
		click(delete);
		assertEquals(1, table.getItemCount());
		assertEquals(1, root.getChildren().size());
		// Only the added row was deleted, and the original "Diagram" child remains.
		assertEquals("Diagram", root.getChildren().get(0).getText());
	}
}
