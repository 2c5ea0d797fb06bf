/*
 * Concrete composite node: NodeImpl behaviour plus a reflective accessor for the containedNodes
 * list.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class CompositeNodeImpl extends NodeImpl implements CompositeNode
{
	protected CompositeNodeImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.COMPOSITE_NODE;
	}

	@SuppressWarnings("unchecked")
	public EList<Node> getContainedNodes()
	{
		// The unchecked cast relies on the metamodel typing containedNodes by Node; a wrongly
		// typed element would only fail later, when it is read as a Node.
		return (EList<Node>)eGet(GraphDiagramPackage.Literals.COMPOSITE_NODE__CONTAINED_NODES, true);
	}
}
