package lv.lu.mii.metaclipse.example;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.ITransformation;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.general.DefaultDeleteCommand;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.LineEndShapeType;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.general.ShapeType;
import lv.lu.mii.metaclipse.model.graphDiagram.Compartment;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateEdgeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.graphDiagram.MoveNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.graphDiagram.RedirectEdgeCommand;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.model.palette.PaletteFactory;
import lv.lu.mii.repository.wcore.WObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * Answers the diagram editor's commands: create a node or an edge from a palette element, delete,
 * move a node into another diagram, redirect an edge.
 */
public class DiagramTransformation implements ITransformation
{
	/**
	 * The image of CUSTOM_SHAPE nodes, from the icons/ folder of the main bundle.
	 */
	private static final String CUSTOM_SHAPE_ICON = "newmetaclipseprj_wiz.png";

	public void execute(Command command)
	{
		if (command instanceof CreateNodeCommand)
		{
			CreateNodeCommand c = (CreateNodeCommand) command;
			Node node = createNode(c.getPaletteElement().getName());
			if (node != null)
			{
				((Diagram) c.getContext().get(0)).getElements().add(node);
				c.setCreatedNode(node);
			}
		}
		else if (command instanceof CreateEdgeCommand)
		{
			CreateEdgeCommand c = (CreateEdgeCommand) command;
			// edges go into the diagram of the start node
			Diagram diagram = diagramOf(c.getStart().eContainer());
			if (diagram == null)
				return;
			for (LineEndShapeType type : LineEndShapeType.values())
				if (name(type).equals(c.getPaletteElement().getName()))
				{
					Edge edge = GraphDiagramFactory.eINSTANCE.createEdge();
					edge.setEndStyle(type);
					edge.getLabels().add(label(name(type)));
					diagram.getElements().add(edge);
					edge.setStartElement(c.getStart());
					edge.setEndElement(c.getEnd());
				}
		}
		else if (command instanceof DefaultDeleteCommand)
		{
			for (JRObject object : new ArrayList<JRObject>(command.getContext()))
				delete(object);
		}
		else if (command instanceof MoveNodeCommand)
		{
			MoveNodeCommand c = (MoveNodeCommand) command;
			c.getTarget().getElements().add(c.getNode());
			// the node starts at the top left of its new diagram
			Point location = GeneralFactory.eINSTANCE.createPoint();
			location.setX(10);
			location.setY(10);
			WRepositoryOperations.deleteWObject(c.getNode().getLocation());
			c.getNode().setLocation(location);
		}
		else if (command instanceof RedirectEdgeCommand)
		{
			RedirectEdgeCommand c = (RedirectEdgeCommand) command;
			if (c.isRedirectingEdgeStart())
				c.getEdge().setStartElement(c.getTarget());
			else
				c.getEdge().setEndElement(c.getTarget());
		}
	}

	/**
	 * Builds the node a palette element names: a shape (by ShapeType), "Class" or "Package".
	 * 
	 * @return the new detached node, or null for an unknown name
	 */
	static Node createNode(String name)
	{
		if ("Class".equals(name))
		{
			// a name compartment and an attribute compartment
			CompositeNode node = compositeNode(ShapeType.RECTANGLE, 100, 60);
			node.getContainedNodes().add(compartment(label("Class")));
			node.getContainedNodes().add(compartment(label("attribute")));
			return node;
		}
		if ("Package".equals(name))
		{
			// a name compartment and a compartment holding the package's own diagram
			Diagram diagram = GraphDiagramFactory.eINSTANCE.createDiagram();
			diagram.setName("Package");
			fillPalette(diagram);
			CompositeNode node = compositeNode(ShapeType.RECTANGLE, 160, 120);
			node.setFitToChildren(false);
			node.getContainedNodes().add(compartment(label("Package")));
			node.getContainedNodes().add(compartment(diagram));
			return node;
		}
		for (ShapeType type : ShapeType.values())
			if (name(type).equals(name))
			{
				CompositeNode node = compositeNode(type, 80, 50);
				if (type == ShapeType.CUSTOM_SHAPE)
					node.setIcon(CUSTOM_SHAPE_ICON);
				node.getContainedNodes().add(label(name));
				return node;
			}
		return null;
	}

	/**
	 * Adds the palette: one node per shape type, "Class", "Package", one edge per end style.
	 */
	static void fillPalette(Diagram diagram)
	{
		for (ShapeType type : ShapeType.values())
			diagram.getPaletteElements().add(paletteElement(name(type), false));
		diagram.getPaletteElements().add(paletteElement("Class", false));
		diagram.getPaletteElements().add(paletteElement("Package", false));
		for (LineEndShapeType type : LineEndShapeType.values())
			if (type != LineEndShapeType.NONE)
				diagram.getPaletteElements().add(paletteElement(name(type), true));
	}

	/**
	 * Deletes the object with the edges at it and at everything inside it.
	 */
	static void delete(EObject object)
	{
		List<EObject> objects = new ArrayList<EObject>();
		objects.add(object);
		for (Iterator<EObject> i = object.eAllContents(); i.hasNext();)
			objects.add(i.next());
		for (EObject o : objects)
			if (o instanceof DiagramElement)
			{
				List<Edge> edges = new ArrayList<Edge>(((DiagramElement) o).getOutgoingEdge());
				edges.addAll(((DiagramElement) o).getIncomingEdge());
				for (Edge edge : edges)
					delete(edge);
			}
		// an object deleted already has no repository and is ignored
		WRepositoryOperations.deleteWObject((WObject) object);
	}

	/**
	 * @return the object itself or its nearest container that is a Diagram, or null
	 */
	static Diagram diagramOf(EObject object)
	{
		while (object != null && !(object instanceof Diagram))
			object = object.eContainer();
		return (Diagram) object;
	}

	static Label label(String text)
	{
		Label label = GraphDiagramFactory.eINSTANCE.createLabel();
		label.setText(text);
		return label;
	}

	/**
	 * The name of an enum literal in words: ROUNDED_RECTANGLE gives "Rounded Rectangle".
	 */
	static String name(Enumerator literal)
	{
		StringBuffer name = new StringBuffer();
		for (String word : literal.getLiteral().split("_"))
		{
			if (name.length() > 0)
				name.append(' ');
			name.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return name.toString();
	}

	private static CompositeNode compositeNode(ShapeType type, int width, int height)
	{
		CompositeNode node = GraphDiagramFactory.eINSTANCE.createCompositeNode();
		node.setShapeType(type);
		node.setFitToChildren(true);
		Point size = GeneralFactory.eINSTANCE.createPoint();
		size.setX(width);
		size.setY(height);
		node.setSize(size);
		return node;
	}

	private static Compartment compartment(Node content)
	{
		Compartment compartment = GraphDiagramFactory.eINSTANCE.createCompartment();
		compartment.getContainedNodes().add(content);
		return compartment;
	}

	private static PaletteElement paletteElement(String name, boolean edge)
	{
		PaletteElement element = PaletteFactory.eINSTANCE.createPaletteElement();
		element.setName(name);
		element.setEdge(edge);
		return element;
	}
}
