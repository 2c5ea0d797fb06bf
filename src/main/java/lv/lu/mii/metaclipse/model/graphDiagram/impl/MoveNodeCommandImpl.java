/*
 * Records a node and a target diagram for a move, as two reflective features of the
 * MOVE_NODE_COMMAND classifier. The class only stores these values and performs no move itself.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.MoveNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.emf.ecore.EClass;

public class MoveNodeCommandImpl extends CommandImpl implements MoveNodeCommand
{
	protected MoveNodeCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.MOVE_NODE_COMMAND;
	}

	public Node getNode()
	{
		// Passing true makes EMF resolve the node if it is held as a proxy, so the cast sees the
		// loaded object.
		return (Node)eGet(GraphDiagramPackage.Literals.MOVE_NODE_COMMAND__NODE, true);
	}

	public void setNode(Node newNode)
	{
		eSet(GraphDiagramPackage.Literals.MOVE_NODE_COMMAND__NODE, newNode);
	}

	public Diagram getTarget()
	{
		return (Diagram)eGet(GraphDiagramPackage.Literals.MOVE_NODE_COMMAND__TARGET, true);
	}

	public void setTarget(Diagram newTarget)
	{
		eSet(GraphDiagramPackage.Literals.MOVE_NODE_COMMAND__TARGET, newTarget);
	}
}
