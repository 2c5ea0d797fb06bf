/*
 * Common contract for diagram elements: line colour, line style and line width, a selectable flag,
 * the owning diagram, and lists of outgoing and incoming edges.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.LineStyle;

import org.eclipse.emf.common.util.EList;

public interface DiagramElement extends JRObject
{
	Color getLineColor();

	void setLineColor(Color value);

	LineStyle getLineStyle();

	void setLineStyle(LineStyle value);

	int getLineWidth();

	void setLineWidth(int value);

	boolean isSelectable();

	void setSelectable(boolean value);

	Diagram getDiagram();

	void setDiagram(Diagram value);

	EList<Edge> getOutgoingEdge();

	EList<Edge> getIncomingEdge();
}
