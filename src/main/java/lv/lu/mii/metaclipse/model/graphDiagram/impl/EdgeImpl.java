/*
 * Edge implementation that stores its ends, bendpoints, labels, routing style and per-end
 * decoration as reflective features keyed by the EDGE literals. Getters call eGet with
 * resolve=true and cast to the interface type; setters pass the value to eSet unchanged. Shared
 * line settings and the outgoing and incoming edge lists come from DiagramElementImpl, whose
 * accessors work on the same object.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.model.general.LineEndShapeType;
import lv.lu.mii.metaclipse.model.general.LineStartShapeType;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.Bendpoint;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class EdgeImpl extends DiagramElementImpl implements Edge
{
	protected EdgeImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Returning EDGE rather than DIAGRAM_ELEMENT makes the object report the Edge class, whose
		// features the accessors below use.
		return GraphDiagramPackage.Literals.EDGE;
	}

	public DiagramElement getStartElement()
	{
		// The start may be any DiagramElement, including another edge; setStartElement adds no
		// code to keep that element's edge lists in step, so any such update depends on how the
		// metamodel pairs the references.
		return (DiagramElement)eGet(GraphDiagramPackage.Literals.EDGE__START_ELEMENT, true);
	}

	public void setStartElement(DiagramElement newStartElement)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__START_ELEMENT, newStartElement);
	}

	public DiagramElement getEndElement()
	{
		return (DiagramElement)eGet(GraphDiagramPackage.Literals.EDGE__END_ELEMENT, true);
	}

	public void setEndElement(DiagramElement newEndElement)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__END_ELEMENT, newEndElement);
	}

	@SuppressWarnings("unchecked")
	public EList<Bendpoint> getBendpoints()
	{
		// Bendpoints and labels have no setters; they are only exposed through these list getters.
		return (EList<Bendpoint>)eGet(GraphDiagramPackage.Literals.EDGE__BENDPOINTS, true);
	}

	@SuppressWarnings("unchecked")
	public EList<Label> getLabels()
	{
		return (EList<Label>)eGet(GraphDiagramPackage.Literals.EDGE__LABELS, true);
	}

	public ConnectionRouterType getRoutingStyle()
	{
		return (ConnectionRouterType)eGet(GraphDiagramPackage.Literals.EDGE__ROUTING_STYLE, true);
	}

	public void setRoutingStyle(ConnectionRouterType newRoutingStyle)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__ROUTING_STYLE, newRoutingStyle);
	}

	public LineStartShapeType getStartStyle()
	{
		return (LineStartShapeType)eGet(GraphDiagramPackage.Literals.EDGE__START_STYLE, true);
	}

	public void setStartStyle(LineStartShapeType newStartStyle)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__START_STYLE, newStartStyle);
	}

	public LineEndShapeType getEndStyle()
	{
		return (LineEndShapeType)eGet(GraphDiagramPackage.Literals.EDGE__END_STYLE, true);
	}

	public void setEndStyle(LineEndShapeType newEndStyle)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__END_STYLE, newEndStyle);
	}

	/**
	 * Scale is kept as a Point, so its x and y are the integers PointImpl stores; no fractional
	 * scale can be held.
	 */
	public Point getStartScale()
	{
		return (Point)eGet(GraphDiagramPackage.Literals.EDGE__START_SCALE, true);
	}

	public void setStartScale(Point newStartScale)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__START_SCALE, newStartScale);
	}

	public Point getEndScale()
	{
		return (Point)eGet(GraphDiagramPackage.Literals.EDGE__END_SCALE, true);
	}

	public void setEndScale(Point newEndScale)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__END_SCALE, newEndScale);
	}

	/**
	 * Start and end background colours are independent references; setting one leaves the other,
	 * and the element's line colour, unchanged.
	 */
	public Color getStartBackgroundColor()
	{
		return (Color)eGet(GraphDiagramPackage.Literals.EDGE__START_BACKGROUND_COLOR, true);
	}

	public void setStartBackgroundColor(Color newStartBackgroundColor)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__START_BACKGROUND_COLOR, newStartBackgroundColor);
	}

	public Color getEndBackgroundColor()
	{
		return (Color)eGet(GraphDiagramPackage.Literals.EDGE__END_BACKGROUND_COLOR, true);
	}

	public void setEndBackgroundColor(Color newEndBackgroundColor)
	{
		eSet(GraphDiagramPackage.Literals.EDGE__END_BACKGROUND_COLOR, newEndBackgroundColor);
	}
}
