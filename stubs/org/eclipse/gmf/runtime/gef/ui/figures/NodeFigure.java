/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;

/**
 * A figure that connections attach to. Each terminal name has one anchor, made on first request:
 * on the figure's polygon if the figure is an IPolygonAnchorableFigure, otherwise on its bounds
 * (chopbox). The default terminal is "".
 */
public class NodeFigure extends Figure {

	private Map<String, ConnectionAnchor> anchors = new HashMap<String, ConnectionAnchor>();

	public ConnectionAnchor getConnectionAnchor(String terminal) {
		ConnectionAnchor anchor = anchors.get(terminal);
		if (anchor == null) {
			if (this instanceof IPolygonAnchorableFigure)
				anchor = new PolygonAnchor(this);
			else
				anchor = new ChopboxAnchor(this);
			anchors.put(terminal, anchor);
		}
		return anchor;
	}

	/** The terminal name of an anchor of this figure, or null for another anchor. */
	public String getConnectionAnchorTerminal(ConnectionAnchor anchor) {
		for (Map.Entry<String, ConnectionAnchor> entry : anchors.entrySet()) {
			if (entry.getValue() == anchor)
				return entry.getKey();
		}
		return null;
	}

	/**
	 * Every anchor slides along the whole outline, so the default one serves any point (and a
	 * null point).
	 */
	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		return getConnectionAnchor("");
	}

	/** As getSourceConnectionAnchorAt. */
	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		return getConnectionAnchor("");
	}

	/**
	 * Puts the connection end where the line from the figure's centre towards the reference point
	 * last crosses the polygon.
	 */
	private static class PolygonAnchor extends ChopboxAnchor {

		PolygonAnchor(IFigure owner) {
			super(owner);
		}

		public Point getLocation(Point reference) {
			PointList polygon = ((IPolygonAnchorableFigure) getOwner()).getPolygonPoints().getCopy();
			getOwner().translateToAbsolute(polygon);
			Point c = getReferencePoint();
			double dx = reference.x - c.x;
			double dy = reference.y - c.y;
			// The ray c + t * d meets edge a + u * e where t >= 0 and 0 <= u <= 1.
			double best = -1;
			for (int i = 0; i < polygon.size(); i++) {
				Point a = polygon.getPoint(i);
				Point b = polygon.getPoint((i + 1) % polygon.size());
				double ex = b.x - a.x;
				double ey = b.y - a.y;
				double cross = dx * ey - dy * ex;
				if (cross == 0)
					continue;
				double t = ((a.x - c.x) * ey - (a.y - c.y) * ex) / cross;
				double u = ((a.x - c.x) * dy - (a.y - c.y) * dx) / cross;
				if (t >= 0 && u >= 0 && u <= 1 && t > best)
					best = t;
			}
			if (best < 0)
				return super.getLocation(reference);
			return new Point((int) Math.round(c.x + best * dx), (int) Math.round(c.y + best * dy));
		}
	}
}
