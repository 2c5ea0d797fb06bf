/*
 * Diagram element with a location and size given as Point objects, an integer relative position, a
 * background colour, a shape type with a 3D flag, four per-side border flags, autosize and
 * fit-to-children flags, and an icon string.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.general.ShapeType;

public interface Node extends DiagramElement
{
	Point getLocation();

	void setLocation(Point value);

	Point getSize();

	void setSize(Point value);

	int getRelativePosition();

	void setRelativePosition(int value);

	Color getBackgroundColor();

	void setBackgroundColor(Color value);

	ShapeType getShapeType();

	void setShapeType(ShapeType value);

	boolean isShape3DStyle();

	void setShape3DStyle(boolean value);

	boolean isBorderTop();

	void setBorderTop(boolean value);

	boolean isBorderBottom();

	void setBorderBottom(boolean value);

	boolean isBorderLeft();

	void setBorderLeft(boolean value);

	boolean isBorderRight();

	void setBorderRight(boolean value);

	boolean isAutosize();

	void setAutosize(boolean value);

	boolean isFitToChildren();

	void setFitToChildren(boolean value);

	String getIcon();

	void setIcon(String value);
}
