/*
 * Creation methods for the package's instantiable classes; Node and DiagramElement have none here.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.graphDiagram.impl.GraphDiagramFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface GraphDiagramFactory extends EFactory
{
	/**
	 * Set when the interface is first initialised: to the registry's factory when one is
	 * registered, otherwise to a new one.
	 */
	GraphDiagramFactory eINSTANCE = GraphDiagramFactoryImpl.init();

	CompositeNode createCompositeNode();

	Compartment createCompartment();

	Label createLabel();

	Diagram createDiagram();

	Edge createEdge();

	Bendpoint createBendpoint();

	CreateNodeCommand createCreateNodeCommand();

	CreateEdgeCommand createCreateEdgeCommand();

	MoveNodeCommand createMoveNodeCommand();

	RedirectEdgeCommand createRedirectEdgeCommand();
}
