/*
 * Command carrying the start node, end node and palette element from which an edge is to be
 * created.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

public interface CreateEdgeCommand extends Command
{
	Node getStart();

	void setStart(Node value);

	Node getEnd();

	void setEnd(Node value);

	PaletteElement getPaletteElement();

	void setPaletteElement(PaletteElement value);
}
