/*
 * Connection between two diagram elements, with bendpoints and labels along its path, a routing
 * style, and separate decoration settings for each end: shape, scale and background colour.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.model.general.LineEndShapeType;
import lv.lu.mii.metaclipse.model.general.LineStartShapeType;
import lv.lu.mii.metaclipse.model.general.Point;

import org.eclipse.emf.common.util.EList;

public interface Edge extends DiagramElement
{
	/**
	 * Typed as DiagramElement rather than Node, so the interface allows an edge to start or end at
	 * another edge.
	 */
	DiagramElement getStartElement();

	void setStartElement(DiagramElement value);

	DiagramElement getEndElement();

	void setEndElement(DiagramElement value);

	EList<Bendpoint> getBendpoints();

	EList<Label> getLabels();

	ConnectionRouterType getRoutingStyle();

	void setRoutingStyle(ConnectionRouterType value);

	LineStartShapeType getStartStyle();

	void setStartStyle(LineStartShapeType value);

	LineEndShapeType getEndStyle();

	void setEndStyle(LineEndShapeType value);

	Point getStartScale();

	void setStartScale(Point value);

	Point getEndScale();

	void setEndScale(Point value);

	Color getStartBackgroundColor();

	void setStartBackgroundColor(Color value);

	Color getEndBackgroundColor();

	void setEndBackgroundColor(Color value);
}
