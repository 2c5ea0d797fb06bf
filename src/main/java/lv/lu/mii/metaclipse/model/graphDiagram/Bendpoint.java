/*
 * Bendpoint of an edge, positioned by two Point values, one measured from the start and one from
 * the end.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.Point;

public interface Bendpoint extends JRObject
{
	Point getDistanceFromStart();

	void setDistanceFromStart(Point value);

	Point getDistanceFromEnd();

	void setDistanceFromEnd(Point value);
}
