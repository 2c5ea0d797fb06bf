/*
 * Abstract base for diagram elements, holding the shared appearance and wiring features: line
 * colour, style and width, selectability, owning diagram, and outgoing and incoming edge lists.
 * Every accessor delegates to reflective eGet or eSet with a DIAGRAM_ELEMENT literal. As a result
 * the metamodel, not Java fields, defines storage, defaults and any paired-reference updates.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.LineStyle;
import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public abstract class DiagramElementImpl extends JRObjectImpl implements DiagramElement
{
	protected DiagramElementImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.DIAGRAM_ELEMENT;
	}

	public Color getLineColor()
	{
		return (Color)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_COLOR, true);
	}

	public void setLineColor(Color newLineColor)
	{
		eSet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_COLOR, newLineColor);
	}

	public LineStyle getLineStyle()
	{
		// LineStyle is cast from the attribute value, so the metamodel must type lineStyle with
		// that class or this throws ClassCastException.
		return (LineStyle)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_STYLE, true);
	}

	public void setLineStyle(LineStyle newLineStyle)
	{
		eSet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_STYLE, newLineStyle);
	}

	public int getLineWidth()
	{
		// The Integer cast is unboxed, so a null value would throw NullPointerException; the same
		// holds for isSelectable with Boolean.
		return (Integer)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_WIDTH, true);
	}

	public void setLineWidth(int newLineWidth)
	{
		// The int and boolean setters autobox before eSet; no range check is made, so a negative
		// width is stored as given.
		eSet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_WIDTH, newLineWidth);
	}

	public boolean isSelectable()
	{
		return (Boolean)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__SELECTABLE, true);
	}

	public void setSelectable(boolean newSelectable)
	{
		eSet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__SELECTABLE, newSelectable);
	}

	public Diagram getDiagram()
	{
		return (Diagram)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__DIAGRAM, true);
	}

	public void setDiagram(Diagram newDiagram)
	{
		eSet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__DIAGRAM, newDiagram);
	}

	@SuppressWarnings("unchecked")
	public EList<Edge> getOutgoingEdge()
	{
		return (EList<Edge>)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__OUTGOING_EDGE, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Edge> getIncomingEdge()
	{
		return (EList<Edge>)eGet(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__INCOMING_EDGE, true);
	}
}
