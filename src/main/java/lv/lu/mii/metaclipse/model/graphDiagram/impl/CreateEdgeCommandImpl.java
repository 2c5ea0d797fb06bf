/*
 * Stores the three inputs of an edge-creation command (start node, end node and palette element)
 * as reflective features keyed by the CREATE_EDGE_COMMAND literals. It has no Java fields and no
 * execution logic of its own.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.impl.CommandImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateEdgeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.emf.ecore.EClass;

public class CreateEdgeCommandImpl extends CommandImpl implements CreateEdgeCommand
{
	protected CreateEdgeCommandImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND;
	}

	public Node getStart()
	{
		// The cast to Node assumes the metamodel types the start reference by Node; any other
		// stored type raises ClassCastException here.
		return (Node)eGet(GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND__START, true);
	}

	public void setStart(Node newStart)
	{
		// Start and end are independent features, so nothing here stops both from pointing at the
		// same node.
		eSet(GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND__START, newStart);
	}

	public Node getEnd()
	{
		return (Node)eGet(GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND__END, true);
	}

	public void setEnd(Node newEnd)
	{
		eSet(GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND__END, newEnd);
	}

	public PaletteElement getPaletteElement()
	{
		return (PaletteElement)eGet(GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND__PALETTE_ELEMENT, true);
	}

	public void setPaletteElement(PaletteElement newPaletteElement)
	{
		eSet(GraphDiagramPackage.Literals.CREATE_EDGE_COMMAND__PALETTE_ELEMENT, newPaletteElement);
	}
}
