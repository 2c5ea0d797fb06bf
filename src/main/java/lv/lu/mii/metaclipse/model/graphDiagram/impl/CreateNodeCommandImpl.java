/*
 * Holds the palette element a node is created from and the node produced, both as reflective
 * features keyed by the CREATE_NODE_COMMAND literals, with no creation logic in this class.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.emf.ecore.EClass;

public class CreateNodeCommandImpl extends CommandImpl implements CreateNodeCommand
{
	protected CreateNodeCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.CREATE_NODE_COMMAND;
	}

	public PaletteElement getPaletteElement()
	{
		// resolve=true makes eGet resolve a proxy palette element before the cast.
		return (PaletteElement)eGet(GraphDiagramPackage.Literals.CREATE_NODE_COMMAND__PALETTE_ELEMENT, true);
	}

	public void setPaletteElement(PaletteElement newPaletteElement)
	{
		eSet(GraphDiagramPackage.Literals.CREATE_NODE_COMMAND__PALETTE_ELEMENT, newPaletteElement);
	}

	public Node getCreatedNode()
	{
		return (Node)eGet(GraphDiagramPackage.Literals.CREATE_NODE_COMMAND__CREATED_NODE, true);
	}

	/**
	 * Any Node may be stored; the setter does not check that it matches the command's palette
	 * element.
	 */
	public void setCreatedNode(Node newCreatedNode)
	{
		eSet(GraphDiagramPackage.Literals.CREATE_NODE_COMMAND__CREATED_NODE, newCreatedNode);
	}
}
