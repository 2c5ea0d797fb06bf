/*
 * Drives the graph diagram editor's GEF layer on a real viewer in a shell, the way the editor's
 * tools would. Each test opens a project, shows its active diagram through DiagramRootPart and
 * DiagramEditPartFactory, sends GEF requests to edit parts, and runs the returned commands on the
 * domain's command stack, so undo and redo work. create and connect go through the palette's
 * creation factories, so the new elements are shaped by the example tool's transformations. reopen
 * resets the viewer's contents, and sync dispatches posted events and validates figures before any
 * bounds are read. part finds a model object's edit part in the viewer's registry; other helpers
 * reach figures by child index. Editors are built without init by setting their site and input
 * through reflection; their pages are proxies that record calls.
 */
package lv.lu.mii.metaclipse.ui.gde4e;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lv.lu.mii.metaclipse.TestProjects;
import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.LineStartShapeType;
import lv.lu.mii.metaclipse.model.general.ShapeType;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.ui.gde4e.action.AutosizeAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.DiagramContextMenuProvider;
import lv.lu.mii.metaclipse.ui.gde4e.action.RouterAction;
import lv.lu.mii.metaclipse.ui.gde4e.command.CopyToClipboardCommand;
import lv.lu.mii.metaclipse.ui.gde4e.command.PasteCommand;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.*;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.GraphDiagramEditor;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.LabelFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.NodeFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.SubDiagramFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.*;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.EdgeTreeBendpointEditPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.palette.PaletteViewerCreator;
import lv.lu.mii.metaclipse.ui.properties.METAclipsePropertyTabDescriptorProvider;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.BendpointRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.ForestRouter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite.FlyoutPreferences;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The graph diagram editor's jobs on the editor's viewer (root part, edit part factory, parts,
 * policies and commands of the first commit) showing the project's diagram, driven by the GEF
 * requests the tools send and answered by the example tool's transformations.
 */
public class DiagramEditorTest
{
	/**
	 * These fields are set for each test by openViewer and released by close.
	 */
	private Display display;
	private Shell shell;
	private Repository repository;
	private Diagram diagram;
	private DefaultEditDomain domain;
	private GraphicalViewer viewer;

	@BeforeEach
	void openViewer() throws Exception
	{
		new METAclipsePlugin();
		display = TestProjects.display();
		repository = TestProjects.repository(TestProjects.createProject("p"));
		diagram = TestProjects.projectObject(repository).getActiveDiagram();
		shell = new Shell(display);
		shell.setLayout(new FillLayout());
		shell.setSize(800, 600);
		// GraphicalViewerCreator's viewer; its zoom actions need a running workbench for their icons
		domain = new DefaultEditDomain(null);
		viewer = new ScrollingGraphicalViewer();
		viewer.createControl(shell);
		// The root part and factory are set before setContents, which asks the factory for the
		// diagram's part.
		viewer.setRootEditPart(new DiagramRootPart());
		viewer.setEditPartFactory(new DiagramEditPartFactory());
		// Joining the domain before setContents lets parts that reach the command stack through
		// their viewer find this domain's stack.
		domain.addViewer(viewer);
		viewer.setContents(diagram);
		// The layout gives the canvas the shell's 800 by 600 area before any figure is measured.
		shell.layout();
	}

	@AfterEach
	void close()
	{
		// The shell goes before the repositories close, so no part is still showing model objects
		// when they are released.
		shell.dispose();
		WRepositoryRegistry.getInstance().closeAllRepositories();
	}

	@Test
	void paletteHasOneToolPerElement()
	{
		// Child 1 of the palette root is the container of element tools, one entry per palette
		// element in the same order.
		List<?> entries = ((PaletteContainer) new PaletteViewerCreator(diagram).createPaletteRoot().getChildren().get(1)).getChildren();
		assertEquals(diagram.getPaletteElements().size(), entries.size());
		for (int i = 0; i < entries.size(); i++)
		{
			PaletteElement element = diagram.getPaletteElements().get(i);
			ToolEntry entry = (ToolEntry) entries.get(i);
			assertEquals(element.getName(), entry.getLabel());
			// Edge elements get connection tools; every other element gets a template creation
			// tool.
			assertEquals(element.isEdge() ? ConnectionCreationToolEntry.class : CombinedTemplateCreationEntry.class, entry.getClass());
			// The factory hands back the palette element itself, not a new model object.
			assertSame(element, ((CreationFactory) entry.getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY)).getNewObject());
		}
	}

	@Test
	void viewShowsCompositeNodesSubDiagramsEdgesShapesAndColours()
	{
		Node c = create("Class", 20, 20, null);
		Node p = create("Package", 300, 20, null);
		// Shows the diagram anew, so the parts of both new nodes exist before connect looks them
		// up.
		reopen();
		Edge edge = connect("Arrow", c, p);
		edge.setStartStyle(LineStartShapeType.DIAMOND);
		// sync runs the refresh posted by the style change, so the decorations below are up to
		// date.
		sync();

		// a composite node of two compartments with a label each
		CompositeNodePart classPart = (CompositeNodePart) part(c);
		// The example tool's Class node has two compartments; the first shows a label reading
		// "Class".
		assertEquals(2, classPart.getChildren().size());
		CompartmentPart compartment = (CompartmentPart) classPart.getChildren().get(0);
		assertEquals("Class", text((EditPart) compartment.getChildren().get(0)));
		// the package's second compartment shows the package's diagram
		assertTrue(subDiagram(p).getFigure() instanceof SubDiagramFigure);
		// the edge between them, decorated per end style, with its label
		EdgePart edgePart = (EdgePart) part(edge);
		PolylineConnectionEx line = (PolylineConnectionEx) edgePart.getFigure();
		assertSame(classPart, edgePart.getSource());
		assertSame(part(p), edgePart.getTarget());
		// The arrow's decoration sits on the line's end point and the diamond on its start point,
		// so each end style is drawn at its own end.
		assertTrue(decoration(line, PolylineDecorationEx.class).getBounds().contains(line.getEnd()));
		assertTrue(decoration(line, DiamondDecoration.class).getBounds().contains(line.getStart()));
		assertEquals("Arrow", text((EditPart) edgePart.getChildren().get(0)));

		// colours come from the nearest coloured ancestor
		c.setLineColor(color(255, 0, 0));
		// The compartment has no colour of its own, so its foreground takes the class node's red
		// line colour, while its background stays white.
		assertEquals(255, pane(compartment).getForegroundColor().getRed());
		assertEquals(ColorConstants.white, pane(compartment).getBackgroundColor());

		// one shape class per shape type, replaced when the type changes
		Class<?>[] shapes = { RectangleShape.class, RoundedRectangleShape.class, EllipseShape.class, EllipseWithHaloShape.class, NoteShape.class, HexagonShape.class, ConvexFlagShape.class, ImageShape.class };
		// shapes is indexed by ordinal, so it must list the classes in ShapeType's declaration
		// order; each new type replaces the pane's figure with a different class.
		for (ShapeType type : ShapeType.values())
		{
			c.setShapeType(type);
			assertEquals(shapes[type.ordinal()], pane(classPart).getClass(), type.toString());
		}
	}

	@Test
	void createNodeAtTheRequestLocationWithTheRequestSize()
	{
		// The Ellipse palette element gives the ELLIPSE shape type, and the node is contained
		// directly by the diagram.
		Node node = create("Ellipse", 40, 30, new Dimension(120, 70));
		assertEquals(ShapeType.ELLIPSE, node.getShapeType());
		assertSame(diagram, node.eContainer());
		sync();
		assertNotNull(part(node), "the new node is shown");
		// The figure takes both the request's location (40, 30) and its size 120 by 70.
		assertEquals(new Rectangle(40, 30, 120, 70), bounds(node));
	}

	@Test
	void createAndReconnectEdge()
	{
		Node a = create("Rectangle", 20, 20, null);
		Node b = create("Ellipse", 200, 20, null);
		Node c = create("Hexagon", 200, 200, null);
		reopen();
		Edge edge = connect("Diamond", a, b);
		assertSame(a, edge.getStartElement());
		assertSame(b, edge.getEndElement());

		// A target reconnect moves the edge's end from b to c; the request carries the edge part
		// and the new target part.
		ReconnectRequest request = new ReconnectRequest(RequestConstants.REQ_RECONNECT_TARGET);
		request.setConnectionEditPart((EdgePart) part(edge));
		request.setTargetEditPart(part(c));
		request.setLocation(new Point(220, 220));
		execute(part(c), request);
		assertSame(c, edge.getEndElement());
		// The edge part's target is replaced as well, not only the model's end.
		assertSame(part(c), ((EdgePart) part(edge)).getTarget());
		// reconnecting an end to the node it has is refused
		assertFalse(part(c).getCommand(request).canExecute());
	}

	@Test
	void moveResizeWithUndoRedoAndMoveIntoAPackage()
	{
		Node node = create("Rectangle", 20, 20, new Dimension(80, 50));
		Node p = create("Package", 300, 20, null);
		reopen();
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_RESIZE);
		request.setEditParts(part(node));
		request.setMoveDelta(new Point(10, 5));
		request.setSizeDelta(new Dimension(40, 30));
		execute(part(node), request);
		sync();
		// The bounds (20, 20, 80, 50), moved by (10, 5) and grown by (40, 30), give (30, 25, 120,
		// 80).
		assertEquals(new Rectangle(30, 25, 120, 80), bounds(node));
		// undo restores the old bounds exactly; redo applies the same change again.
		domain.getCommandStack().undo();
		sync();
		assertEquals(new Rectangle(20, 20, 80, 50), bounds(node));
		domain.getCommandStack().redo();
		sync();
		assertEquals(new Rectangle(30, 25, 120, 80), bounds(node));

		// dragged into the package, the node goes into the package's diagram
		EditPart sub = subDiagram(p);
		ChangeBoundsRequest add = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
		add.setEditParts(part(node));
		// The request goes to the sub-diagram's part, not to the package node.
		add.setMoveDelta(new Point(300, 60));
		add.setLocation(new Point(340, 100));
		execute(sub, add);
		// The node's container becomes the package's diagram, and a new part for it is made under
		// the sub-diagram part.
		assertSame(sub.getModel(), node.eContainer());
		assertNotNull(part(node), "the moved node is shown");
		assertSame(sub, part(node).getParent());
	}

	@Test
	void newBendpointAndMovedEdgeLabel()
	{
		Node a = create("Rectangle", 20, 20, null);
		Node b = create("Rectangle", 300, 20, null);
		Node c = create("Rectangle", 20, 300, null);
		reopen();
		Edge edge = connect("Arrow", a, b);
		// Oblique routing keeps a bendpoint where it is placed, so the point set below is read
		// back unchanged.
		edge.setRoutingStyle(ConnectionRouterType.OBLIQUE);
		sync();
		EdgePart edgePart = (EdgePart) part(edge);
		PolylineConnectionEx line = (PolylineConnectionEx) edgePart.getFigure();
		// 80 pixels below the line's midpoint lies off the straight line between a and b.
		Point bendpoint = line.getPoints().getMidpoint().getTranslated(0, 80);

		BendpointRequest request = new BendpointRequest();
		request.setType(RequestConstants.REQ_CREATE_BENDPOINT);
		request.setSource(edgePart);
		// Index 0 makes it the first bendpoint, between the source and the target.
		request.setIndex(0);
		request.setLocation(bendpoint);
		execute(edgePart, request);
		sync();
		assertEquals(1, edge.getBendpoints().size());
		// Three points: the start, the new bendpoint, and the end.
		assertEquals(3, line.getPoints().size());
		assertEquals(bendpoint, line.getPoints().getPoint(1));

		// the edge's label follows a drag, beside an inclined segment and beside a vertical one
		dragLabel(edgePart);
		// a at (20, 20) and c at (20, 300) give a vertical edge, while the bent a-b edge has
		// inclined segments.
		dragLabel((EdgePart) part(connect("Arrow", a, c)));
	}

	private void dragLabel(EdgePart edgePart)
	{
		sync();
		// An edge part's first child is its label part.
		LabelPart label = (LabelPart) edgePart.getChildren().get(0);
		Rectangle before = label.getFigure().getBounds().getCopy();
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		move.setEditParts(label);
		move.setMoveDelta(new Point(15, 10));
		execute(label, move);
		sync();
		// The drag gives the label a stored location, and its figure moves by exactly (15, 10).
		assertNotNull(((Label) label.getModel()).getLocation());
		assertEquals(before.getTranslated(15, 10), label.getFigure().getBounds());
	}

	@Test
	void deleteRemovesTheElementWithItsEdgesAndClosesTheEditorOfItsDiagram() throws Exception
	{
		Node a = create("Rectangle", 20, 20, null);
		Node p = create("Package", 200, 20, null);
		reopen();
		Edge edge = connect("Arrow", a, p);
		// an editor on the package's diagram, a deletion listener as its init registers it
		List<Object[]> pageCalls = new ArrayList<Object[]>();
		GraphDiagramEditor editor = editor((Diagram) subDiagram(p).getModel(), pageCalls);
		// Deletion listeners are told of each deleted object, which is how the editor learns that
		// its diagram is gone.
		WRepositoryController.getInstance(repository).addDeletionListener(editor);

		// Deleting a also removes its edge and leaves only p; the editor's page gets no call,
		// since the package's diagram remains.
		execute(part(a), new GroupRequest(RequestConstants.REQ_DELETE));
		assertEquals(Arrays.asList(p), diagram.getElements());
		assertNull(part(a));
		assertNull(part(edge));
		assertTrue(pageCalls.isEmpty());

		// the Properties view runs its command when the package's part leaves the selection, while
		// the rest of the delete's notifications (with an edge to the package) are still queued
		Node b = create("Rectangle", 20, 20, null);
		connect("Arrow", b, p);
		// On every selection change, the properties provider computes its tabs from the new
		// selection, as the Properties view does.
		viewer.addSelectionChangedListener(e -> new METAclipsePropertyTabDescriptorProvider().getTabDescriptors(null, e.getSelection()));
		viewer.select(part(p));
		execute(part(p), new GroupRequest(RequestConstants.REQ_DELETE));
		assertEquals(Arrays.asList(b), diagram.getElements());
		// Deleting p deletes its diagram, so the editor asks its page once to close it, with false
		// as the second argument.
		assertEquals(1, pageCalls.size());
		assertEquals("closeEditor", ((Method) pageCalls.get(0)[0]).getName());
		assertArrayEquals(new Object[] { editor, false }, (Object[]) pageCalls.get(0)[1]);
	}

	@Test
	void autosizeRouterAndAlignWithUndo()
	{
		Node a = create("Class", 20, 20, new Dimension(300, 200));
		Node b = create("Class", 400, 100, null);
		reopen();
		Edge edge = connect("Arrow", a, b);
		sync();
		// The part is a proxy that records calls; its getAdapter gives the domain's command stack,
		// so the actions run their commands there and undo can reverse them.
		IWorkbenchPart editor = (IWorkbenchPart) stub(IWorkbenchPart.class, new ArrayList<Object[]>());

		viewer.select(part(a));
		AutosizeAction autosize = new AutosizeAction(editor);
		autosize.setSelectionProvider(viewer);
		// update reads the viewer's current selection into the action before run uses it.
		autosize.update();
		autosize.run();
		sync();
		Rectangle bounds = bounds(a);
		// Autosize shrinks the node below the explicit 300 by 200, and the model size matches the
		// figure's width.
		assertTrue(bounds.width < 300 && bounds.height < 200, bounds.toString());
		assertEquals(bounds.width, a.getSize().getX());
		domain.getCommandStack().undo();
		sync();
		assertEquals(new Rectangle(20, 20, 300, 200), bounds(a));

		viewer.select(part(edge));
		RouterAction tree = new RouterAction(editor, ConnectionRouterType.TREE);
		tree.setSelectionProvider(viewer);
		tree.update();
		tree.run();
		assertEquals(ConnectionRouterType.TREE, edge.getRoutingStyle());
		// TREE routing puts in the forest router and the tree bendpoint policy, in place of the
		// default ones.
		assertTrue(((EdgePart) part(edge)).getConnectionFigure().getConnectionRouter() instanceof ForestRouter);
		assertTrue(((EdgePart) part(edge)).getEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE) instanceof EdgeTreeBendpointEditPolicy);
		domain.getCommandStack().undo();
		// undo restores the style the edge had before the action, rectilinear.
		assertEquals(ConnectionRouterType.RECTILINEAR, edge.getRoutingStyle());

		// b aligned left to a, the request AlignmentAction sends (its icons need a workbench)
		AlignmentRequest align = new AlignmentRequest(RequestConstants.REQ_ALIGN);
		align.setAlignment(PositionConstants.LEFT);
		// The alignment rectangle is a's bounds with x 20, so b moves from x 400 to x 20.
		align.setAlignmentRectangle(bounds(a));
		execute(part(b), align);
		sync();
		assertEquals(20, b.getLocation().getX());
		assertEquals(20, bounds(b).x);
	}

	@Test
	void zoomScalesTheDiagram()
	{
		Node node = create("Rectangle", 100, 50, new Dimension(80, 40));
		reopen();
		ZoomManager zoom = ((DiagramRootPart) viewer.getRootEditPart()).getZoomManager();
		// From the initial zoom of 1.0, one step in the root part's zoom levels gives 1.25.
		zoom.zoomIn();
		assertEquals(1.25, zoom.getZoom());
		zoom.setZoom(2);
		sync();
		Rectangle r = bounds(node).getCopy();
		((GraphicalEditPart) part(node)).getFigure().translateToAbsolute(r);
		// At zoom 2, the bounds (100, 50, 80, 40) become (200, 100, 160, 80) in absolute
		// coordinates.
		assertEquals(new Rectangle(200, 100, 160, 80), r);
	}

	@Test
	void copyThenPasteAddsACopyAndCutRemovesTheOriginal()
	{
		Node node = create("Class", 20, 20, null);
		reopen();
		CommandStack stack = domain.getCommandStack();
		// With false, the copy keeps the original; pasting on the diagram's part appends a copy at
		// index 1, including its label text.
		stack.execute(new CopyToClipboardCommand(Arrays.asList(part(node)), false));
		stack.execute(new PasteCommand(Arrays.asList(viewer.getContents())));
		assertEquals(2, diagram.getElements().size());
		Node copy = (Node) diagram.getElements().get(1);
		assertEquals("Class", ((Label) ((CompositeNode) ((CompositeNode) copy).getContainedNodes().get(0)).getContainedNodes().get(0)).getText());
		assertNotNull(part(copy), "the pasted node is shown");

		// With true the command cuts, removing the original and leaving only the pasted copy.
		stack.execute(new CopyToClipboardCommand(Arrays.asList(part(node)), true));
		assertEquals(Arrays.asList(copy), diagram.getElements());
	}

	@Test
	void contextMenuComesFromTheToolAndRunsItsItems()
	{
		Node node = create("Rectangle", 20, 20, null);
		reopen();
		// the editor's cut, copy, paste and copy-as-image actions
		ActionRegistry registry = new ActionRegistry()
		{
			public IAction getAction(Object id)
			{
				// Every id asked for gets a new action whose id and text are the id itself, so the
				// menu can be built with no editor.
				Action action = new Action((String) id) {};
				action.setId((String) id);
				return action;
			}
		};
		viewer.select(part(node));
		MenuManager menu = new MenuManager();
		// The viewer serves both as the viewer and as the selection provider for the selected
		// node.
		new DiagramContextMenuProvider(viewer, registry, viewer).buildContextMenu(menu);

		MenuManager color = (MenuManager) item(menu, "Color");
		assertNotNull(item(menu, "Delete"));
		assertNotNull(item(color, "White"));
		assertNotNull(menu.find(ActionFactory.PASTE.getId()));
		((ActionContributionItem) item(color, "Yellow")).getAction().run();
		// Yellow sets green to 255 and blue to 0, and the node's figure follows with blue 0 in its
		// background.
		assertEquals(255, node.getBackgroundColor().getGreen());
		assertEquals(0, node.getBackgroundColor().getBlue());
		assertEquals(0, pane(part(node)).getBackgroundColor().getBlue());
	}

	@Test
	void editorFollowsItsDiagram() throws Exception
	{
		GraphDiagramEditor editor = editor(diagram, new ArrayList<Object[]>());
		diagram.setName("Renamed");
		// A diagram rename reaches the editor's part name at once.
		assertEquals("Renamed", editor.getPartName());

		Project project = TestProjects.projectObject(repository);
		project.setActiveDiagram(null);
		// A selection change in the editor itself makes its diagram the project's active diagram
		// again.
		editor.selectionChanged(editor, StructuredSelection.EMPTY);
		assertSame(diagram, project.getActiveDiagram());
	}

	/**
	 * A node made by a palette creation tool: its create request to the diagram's part.
	 */
	private Node create(String paletteElement, int x, int y, Dimension size)
	{
		CreateRequest request = new CreateRequest();
		request.setFactory(factory(paletteElement));
		request.setLocation(new Point(x, y));
		request.setSize(size);
		execute(viewer.getContents(), request);
		// The created node is appended, so it is the diagram's last element.
		return (Node) diagram.getElements().get(diagram.getElements().size() - 1);
	}

	/**
	 * An edge made by a palette connection tool: the start request to the source's part, the end
	 * request to the target's part.
	 */
	private Edge connect(String paletteElement, Node source, Node target)
	{
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setFactory(factory(paletteElement));
		// One request goes through both phases: the source part's start command is stored first,
		// then the type changes to end and the target part completes it.
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setTargetEditPart(part(source));
		request.setLocation(new Point(0, 0));
		request.setStartCommand(part(source).getCommand(request));
		request.setSourceEditPart(part(source));
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(part(target));
		execute(part(target), request);
		// The new edge is the source's last outgoing edge.
		return source.getOutgoingEdge().get(source.getOutgoingEdge().size() - 1);
	}

	/**
	 * The factory of the palette tool of the named element.
	 */
	private CreationFactory factory(String name)
	{
		for (PaletteElement element : diagram.getPaletteElements())
			if (element.getName().equals(name))
				return new PaletteViewerCreator.PaletteElementFactory(element);
		// An unknown name throws at once, rather than producing a request with no factory.
		throw new IllegalArgumentException(name);
	}

	@Test
	void paletteFlyoutKeepsItsDockAndWidthForTheNextEditor() throws Exception
	{
		final PreferenceStore store = new PreferenceStore();
		// Both editors below read their palette preferences from this in-memory store, so values
		// set through the first are seen by the next.
		new METAclipsePlugin()
		{
			@Override
			public IPreferenceStore getPreferenceStore()
			{
				return store;
			}
		};
		// getPalettePreferences is not public, so it is called through reflection on
		// GraphDiagramEditor.
		Method preferences = GraphDiagramEditor.class.getDeclaredMethod("getPalettePreferences");
		preferences.setAccessible(true);
		FlyoutPreferences first = (FlyoutPreferences) preferences.invoke(new GraphDiagramEditor());
		first.setDockLocation(PositionConstants.WEST);
		first.setPaletteWidth(180);
		FlyoutPreferences next = (FlyoutPreferences) preferences.invoke(new GraphDiagramEditor());
		assertEquals(PositionConstants.WEST, next.getDockLocation());
		assertEquals(180, next.getPaletteWidth());
	}

	private void execute(EditPart part, Request request)
	{
		Command command = part.getCommand(request);
		// A null or non-executable command fails the test, with the request type as the message.
		assertTrue(command != null && command.canExecute(), request.getType().toString());
		domain.getCommandStack().execute(command);
	}

	/**
	 * Shows the diagram anew, as an editor opened on it does.
	 */
	private void reopen()
	{
		viewer.setContents(diagram);
		sync();
	}

	/**
	 * Runs the posted refreshes and lays out the figures.
	 */
	private void sync()
	{
		// Dispatches events until none are pending, then validates, which lays out the figures so
		// bounds can be read.
		while (display.readAndDispatch())
			;
		((FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performValidation();
	}

	private EditPart part(Object model)
	{
		// The registry is keyed by model object, so this returns null for an object with no part.
		return (EditPart) viewer.getEditPartRegistry().get(model);
	}

	/**
	 * The part of the diagram inside a package node's second compartment.
	 */
	private DiagramPart subDiagram(Node packageNode)
	{
		// A package part's child 1 is its second compartment, and that compartment's first child
		// is the sub-diagram part.
		return (DiagramPart) ((EditPart) part(packageNode).getChildren().get(1)).getChildren().get(0);
	}

	private Rectangle bounds(Node node)
	{
		return ((GraphicalEditPart) part(node)).getFigure().getBounds();
	}

	private static Shape pane(EditPart part)
	{
		return ((NodeFigure) ((GraphicalEditPart) part).getFigure()).getContentPane();
	}

	private static String text(EditPart labelPart)
	{
		// The first child of a label figure's content pane is its WrapLabel.
		return ((WrapLabel) ((LabelFigure) ((GraphicalEditPart) labelPart).getFigure()).getContentPane().getChildren().get(0)).getText();
	}

	/**
	 * The line's only decoration of the type.
	 */
	private static IFigure decoration(PolylineConnectionEx line, Class<?> type)
	{
		// The loop fails on a second match, and the check after it fails when there is none or the
		// match is not a RotatableDecoration.
		IFigure found = null;
		for (Object child : line.getChildren())
			if (type.isInstance(child))
			{
				assertNull(found);
				found = (IFigure) child;
			}
		assertTrue(found instanceof RotatableDecoration);
		return found;
	}

	private static lv.lu.mii.metaclipse.model.general.Color color(int red, int green, int blue)
	{
		lv.lu.mii.metaclipse.model.general.Color color = GeneralFactory.eINSTANCE.createColor();
		color.setRed(red);
		color.setGreen(green);
		color.setBlue(blue);
		return color;
	}

	private static IContributionItem item(MenuManager menu, String text)
	{
		// Matches a submenu by its menu text or an action item by its action's text; the first
		// match wins, and null means none.
		for (IContributionItem item : menu.getItems())
			if (item instanceof MenuManager && text.equals(((MenuManager) item).getMenuText())
					|| item instanceof ActionContributionItem && text.equals(((ActionContributionItem) item).getAction().getText()))
				return item;
		return null;
	}

	/**
	 * An editor on the diagram with the site and input its init sets (init itself needs a running
	 * workbench for the actions it creates).
	 */
	private GraphDiagramEditor editor(Diagram root, List<Object[]> pageCalls) throws Exception
	{
		final Object page = stub(IWorkbenchPage.class, pageCalls);
		// The site answers getPage with the recording page and returns null for any other call.
		IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IEditorSite.class }, (proxy, method, args) -> method.getName().equals("getPage") ? page : null);
		GraphDiagramEditor editor = new GraphDiagramEditor();
		// setSite is declared on WorkbenchPart, and getDeclaredMethod searches only the class
		// named.
		Method setSite = WorkbenchPart.class.getDeclaredMethod("setSite", IWorkbenchPartSite.class);
		setSite.setAccessible(true);
		setSite.invoke(editor, site);
		Method setInput = GraphDiagramEditor.class.getDeclaredMethod("setInput", IEditorInput.class);
		setInput.setAccessible(true);
		// setInput is looked up on GraphDiagramEditor, the class that declares the version reached
		// here.
		setInput.invoke(editor, new GDE4EEditorInput(root));
		return editor;
	}

	/**
	 * A stand-in that records its calls; getAdapter gives the command stack.
	 */
	private Object stub(Class<?> type, final List<Object[]> calls)
	{
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("getAdapter"))
				return args[0] == CommandStack.class ? domain.getCommandStack() : null;
			if (method.getName().equals("equals"))
				return proxy == args[0];
			if (method.getName().equals("hashCode"))
				return System.identityHashCode(proxy);
			calls.add(new Object[] { method, args });
			// Every other call is recorded as its method and arguments; boolean methods return
			// false, and every other method returns null.
			return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}
}
