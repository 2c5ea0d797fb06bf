/*
 * Diagram implemented as a node subclass, with its name attribute and its elements and palette
 * elements lists read and written through reflective calls keyed by the DIAGRAM literals.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class DiagramImpl extends NodeImpl implements Diagram
{
	protected DiagramImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.DIAGRAM;
	}

	public String getName()
	{
		return (String)eGet(GraphDiagramPackage.Literals.DIAGRAM__NAME, true);
	}

	public void setName(String newName)
	{
		eSet(GraphDiagramPackage.Literals.DIAGRAM__NAME, newName);
	}

	@SuppressWarnings("unchecked")
	public EList<DiagramElement> getElements()
	{
		// Both lists come from eGet with resolve=true under unchecked casts, so the element type
		// is guaranteed only by the metamodel's typing of each feature.
		return (EList<DiagramElement>)eGet(GraphDiagramPackage.Literals.DIAGRAM__ELEMENTS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<PaletteElement> getPaletteElements()
	{
		return (EList<PaletteElement>)eGet(GraphDiagramPackage.Literals.DIAGRAM__PALETTE_ELEMENTS, true);
	}
}
