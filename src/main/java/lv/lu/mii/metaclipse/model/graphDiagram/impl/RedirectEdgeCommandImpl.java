/*
 * Records an edge, the node it is redirected to and a redirecting-edge-start flag, all held as
 * reflective features of REDIRECT_EDGE_COMMAND. The class only stores these values; redirecting is
 * done elsewhere.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.graphDiagram.RedirectEdgeCommand;

import org.eclipse.emf.ecore.EClass;

public class RedirectEdgeCommandImpl extends CommandImpl implements RedirectEdgeCommand
{
	protected RedirectEdgeCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND;
	}

	public Edge getEdge()
	{
		return (Edge)eGet(GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND__EDGE, true);
	}

	public void setEdge(Edge newEdge)
	{
		eSet(GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND__EDGE, newEdge);
	}

	public Node getTarget()
	{
		// Unlike the target of MoveNodeCommand, which is a Diagram, this target is a Node, and
		// proxies are resolved before the cast.
		return (Node)eGet(GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND__TARGET, true);
	}

	public void setTarget(Node newTarget)
	{
		eSet(GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND__TARGET, newTarget);
	}

	public boolean isRedirectingEdgeStart()
	{
		// Unboxing the Boolean means this feature must yield a non-null value.
		return (Boolean)eGet(GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND__REDIRECTING_EDGE_START, true);
	}

	public void setRedirectingEdgeStart(boolean newRedirectingEdgeStart)
	{
		eSet(GraphDiagramPackage.Literals.REDIRECT_EDGE_COMMAND__REDIRECTING_EDGE_START, newRedirectingEdgeStart);
	}
}
