/*
 * Tests the generated model inside an opened repository: the attributes of a new project, edge
 * ends kept in both nodes' lists across a save and a reopen, cascading deletion and the order
 * listeners hear it, undo of a label move, and the order a composite node part gives its children.
 * node appends a bare composite node to a diagram's elements. close shuts every repository after
 * each test, so the next test can open its own.
 */
package lv.lu.mii.metaclipse.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.TestProjects;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.MoveLabelCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.CompositeNodePart;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.IRepositoryDeletionListener;
import lv.lu.mii.repository.wcore.WObject;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class ModelTest
{
	@AfterEach
	public void close()
	{
		WRepositoryRegistry.getInstance().closeAllRepositories();
	}

	private static CompositeNode node(Diagram diagram)
	{
		CompositeNode node = GraphDiagramFactory.eINSTANCE.createCompositeNode();
		diagram.getElements().add(node);
		return node;
	}

	@Test
	public void newProjectIsReadBackThroughTheController() throws Exception
	{
		Project project = TestProjects.projectObject(TestProjects.repository(TestProjects.createProject("demo")));
		assertEquals("demo", project.getName());
		// The path is the project's .repository folder; TestProjects passes it with forward
		// slashes, so the suffix check works on every OS.
		assertTrue(project.getPath().endsWith("/.repository"));
		// The create-project transformation builds the node text from the project name: "demo"
		// gives "Demo Project".
		assertEquals("Demo Project", project.getProjectNode().getText());
	}

	@Test
	public void edgeIsInBothNodesListsAndSurvivesSaveAndReopen() throws Exception
	{
		IProject handle = TestProjects.createProject("edges");
		Repository repository = TestProjects.repository(handle);
		Diagram diagram = TestProjects.projectObject(repository).getActiveDiagram();
		CompositeNode a = node(diagram);
		CompositeNode b = node(diagram);
		Edge edge = GraphDiagramFactory.eINSTANCE.createEdge();
		diagram.getElements().add(edge);
		// Only the edge's ends are set; the nodes' outgoing and incoming lists are filled by the
		// model's opposite references.
		edge.setStartElement(a);
		edge.setEndElement(b);
		assertEquals(List.of(edge), a.getOutgoingEdge());
		assertEquals(List.of(edge), b.getIncomingEdge());

		WRepositoryOperations.saveRepository(repository);
		// Closing drops the in-memory objects; opening the same handle again reads the saved
		// files, so the edge and nodes below are new objects.
		WRepositoryRegistry.getInstance().closeAllRepositories();
		diagram = TestProjects.projectObject(TestProjects.repository(handle)).getActiveDiagram();
		// The edge was added after both nodes, so it is the last element after the reread.
		Edge reread = (Edge) diagram.getElements().get(diagram.getElements().size() - 1);
		// assertSame checks identity: the reread start node lists this very edge object, not an
		// equal copy.
		assertSame(reread, reread.getStartElement().getOutgoingEdge().get(0));
		assertSame(reread, reread.getEndElement().getIncomingEdge().get(0));
	}

	@Test
	public void deletingNodeDeletesItsContentsAndTellsListeners() throws Exception
	{
		Repository repository = TestProjects.repository(TestProjects.createProject("delete"));
		CompositeNode node = node(TestProjects.projectObject(repository).getActiveDiagram());
		Label label = GraphDiagramFactory.eINSTANCE.createLabel();
		node.getContainedNodes().add(label);
		Point location = GeneralFactory.eINSTANCE.createPoint();
		label.setLocation(location);
		final List<WObject> deleted = new ArrayList<WObject>();
		WRepositoryController.getInstance(repository).addDeletionListener(new IRepositoryDeletionListener()
		{
			public void notifyDeleted(WObject object)
			{
				deleted.add(object);
			}
		});
		// Deleting the node also reaches its contained label and the label's location point.
		WRepositoryOperations.deleteWObject(node);
		assertNull(label.wGetRepository());
		assertNull(location.wGetRepository());
		// Listeners hear the container before its contents, in containment order: node, then
		// label, then location.
		assertEquals(List.of(node, label, location), deleted);
	}

	@Test
	public void moveLabelKeepsTheDeletedPointForUndo() throws Exception
	{
		Repository repository = TestProjects.repository(TestProjects.createProject("move"));
		CompositeNode node = node(TestProjects.projectObject(repository).getActiveDiagram());
		Point old = GeneralFactory.eINSTANCE.createPoint();
		old.setX(3);
		old.setY(4);
		node.setLocation(old);
		MoveLabelCommand command = new MoveLabelCommand();
		command.setModel(node);
		// A delta of (5, -3) on the old point (3, 4) gives (8, 1).
		command.setMoveDelta(new org.eclipse.draw2d.geometry.Point(5, -3));
		command.execute();
		// execute puts a new point in place and takes the old one out of the repository.
		assertNull(old.wGetRepository());
		assertEquals(8, node.getLocation().getX());
		assertEquals(1, node.getLocation().getY());
		// undo restores the old coordinates and puts the point back into the same repository.
		command.undo();
		assertEquals(3, node.getLocation().getX());
		assertEquals(4, node.getLocation().getY());
		assertSame(repository, node.getLocation().wGetRepository());
	}

	@Test
	public void compositeNodePartOrdersContainedNodesByRelativePosition()
	{
		// This test needs no repository: the node comes only from the factory.
		CompositeNode node = GraphDiagramFactory.eINSTANCE.createCompositeNode();
		// Labels are added with positions 2, 0, 1, so ordering by relative position yields
		// container indexes 1, 2, 0.
		int[] positions = { 2, 0, 1 };
		for (int position : positions)
		{
			Label label = GraphDiagramFactory.eINSTANCE.createLabel();
			label.setRelativePosition(position);
			node.getContainedNodes().add(label);
		}
		// The local subclass only widens access to the protected getModelChildren.
		class OrderingPart extends CompositeNodePart
		{
			List<Node> children()
			{
				return getModelChildren();
			}
		}
		OrderingPart part = new OrderingPart();
		part.setModel(node);
		List<Node> children = part.children();
		assertEquals(List.of(node.getContainedNodes().get(1), node.getContainedNodes().get(2), node.getContainedNodes().get(0)), children);
	}
}
