/*
 * Builds graphDiagram objects either through a typed create method or through the generic
 * create(EClass), which maps each instantiable class to its implementation. init supplies the
 * shared instance held by GraphDiagramFactory.eINSTANCE. It prefers a factory already registered
 * under the package namespace URI and otherwise builds a fresh one.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.graphDiagram.Bendpoint;
import lv.lu.mii.metaclipse.model.graphDiagram.Compartment;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateEdgeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.graphDiagram.MoveNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.RedirectEdgeCommand;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GraphDiagramFactoryImpl extends EFactoryImpl implements GraphDiagramFactory
{
	/**
	 * Returns the registered factory of the package, or a new one.
	 */
	public static GraphDiagramFactory init()
	{
		// The cast trusts that whatever is registered under this URI implements
		// GraphDiagramFactory; anything else throws ClassCastException here.
		GraphDiagramFactory theFactory = (GraphDiagramFactory)EPackage.Registry.INSTANCE.getEFactory(GraphDiagramPackage.eNS_URI);
		if (theFactory != null)
		{
			return theFactory;
		}
		// The fresh factory is returned as is; this method does not add it to the registry.
		return new GraphDiagramFactoryImpl();
	}

	public GraphDiagramFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// Dispatch compares by reference against the Literals constants, so an EClass with the
		// same name from another package instance matches nothing. For example, passing
		// Literals.EDGE returns a new EdgeImpl, while NODE or DIAGRAM_ELEMENT fall through to the
		// exception below.
		if (eClass == GraphDiagramPackage.Literals.COMPOSITE_NODE)
			return createCompositeNode();
		if (eClass == GraphDiagramPackage.Literals.COMPARTMENT)
			return createCompartment();
		if (eClass == GraphDiagramPackage.Literals.LABEL)
			return createLabel();
		if (eClass == GraphDiagramPackage.Literals.DIAGRAM)
			return createDiagram();
		if (eClass == GraphDiagramPackage.Literals.EDGE)
			return createEdge();
		if (eClass == GraphDiagramPackage.Literals.BENDPOINT)
			return createBendpoint();
		if (eClass == GraphDiagramPackage.Literals.CREATE_NODE_COMMAND)
			return createCreateNodeCommand();
		if (eClass == GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND)
			return createCreateEdgeCommand();
		if (eClass == GraphDiagramPackage.Literals.MOVE_NODE_COMMAND)
			return createMoveNodeCommand();
		if (eClass == GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND)
			return createRedirectEdgeCommand();
		// A null eClass fails every comparison above and then throws NullPointerException on
		// getName here.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public CompositeNode createCompositeNode()
	{
		// Each typed creator calls the protected constructor directly, which compiles because the
		// implementation classes share this package.
		CompositeNodeImpl compositeNode = new CompositeNodeImpl();
		return compositeNode;
	}

	public Compartment createCompartment()
	{
		CompartmentImpl compartment = new CompartmentImpl();
		return compartment;
	}

	public Label createLabel()
	{
		LabelImpl label = new LabelImpl();
		return label;
	}

	public Diagram createDiagram()
	{
		DiagramImpl diagram = new DiagramImpl();
		return diagram;
	}

	public Edge createEdge()
	{
		EdgeImpl edge = new EdgeImpl();
		return edge;
	}

	public Bendpoint createBendpoint()
	{
		BendpointImpl bendpoint = new BendpointImpl();
		return bendpoint;
	}

	public CreateNodeCommand createCreateNodeCommand()
	{
		CreateNodeCommandImpl createNodeCommand = new CreateNodeCommandImpl();
		return createNodeCommand;
	}

	public CreateEdgeCommand createCreateEdgeCommand()
	{
		CreateEdgeCommandImpl createEdgeCommand = new CreateEdgeCommandImpl();
		return createEdgeCommand;
	}

	public MoveNodeCommand createMoveNodeCommand()
	{
		MoveNodeCommandImpl moveNodeCommand = new MoveNodeCommandImpl();
		return moveNodeCommand;
	}

	public RedirectEdgeCommand createRedirectEdgeCommand()
	{
		RedirectEdgeCommandImpl redirectEdgeCommand = new RedirectEdgeCommandImpl();
		return redirectEdgeCommand;
	}
}
