/*
 * Command holding a node and a target diagram.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Command;

public interface MoveNodeCommand extends Command
{
	Node getNode();

	void setNode(Node value);

	Diagram getTarget();

	void setTarget(Diagram value);
}
