/*
 * Command holding an edge, a target node and a boolean flag named redirectingEdgeStart.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Command;

public interface RedirectEdgeCommand extends Command
{
	Edge getEdge();

	void setEdge(Edge value);

	Node getTarget();

	void setTarget(Node value);

	boolean isRedirectingEdgeStart();

	void setRedirectingEdgeStart(boolean value);
}
