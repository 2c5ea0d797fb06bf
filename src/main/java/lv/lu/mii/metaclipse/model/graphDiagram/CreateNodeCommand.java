/*
 * Command pairing the palette element used for creation with a reference to the resulting created
 * node.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

public interface CreateNodeCommand extends Command
{
	PaletteElement getPaletteElement();

	void setPaletteElement(PaletteElement value);

	Node getCreatedNode();

	void setCreatedNode(Node value);
}
