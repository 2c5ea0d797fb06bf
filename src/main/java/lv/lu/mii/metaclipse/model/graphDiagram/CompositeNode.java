/*
 * Node that exposes a list of further nodes it contains.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import org.eclipse.emf.common.util.EList;

public interface CompositeNode extends Node
{
	EList<Node> getContainedNodes();
}
