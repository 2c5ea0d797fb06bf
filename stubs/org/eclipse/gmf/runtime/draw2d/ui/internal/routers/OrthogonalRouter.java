/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.routers;

import java.util.List;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Routes a connection through its bendpoints (the routing constraint, a list of Bendpoints) with
 * horizontal and vertical segments only. Where two points are not in line, a corner is added.
 */
public class OrthogonalRouter extends BendpointConnectionRouter {

	public void route(Connection conn) {
		PointList through = new PointList();
		through.addPoint(getReferencePoint(conn, conn.getSourceAnchor()));
		List<?> bendpoints = (List<?>) getConstraint(conn);
		if (bendpoints != null) {
			for (Object bendpoint : bendpoints)
				through.addPoint(((Bendpoint) bendpoint).getLocation());
		}
		through.addPoint(getReferencePoint(conn, conn.getTargetAnchor()));
		routeThrough(conn, through);
	}

	/**
	 * Sets the connection's points to an orthogonal path through the given points (connection
	 * coordinates; the first and last are the anchors' reference points). The path is cut where
	 * it leaves the source figure and where it enters the target figure.
	 */
	protected void routeThrough(Connection conn, PointList through) {
		PointList path = new PointList();
		Point last = through.getFirstPoint();
		path.addPoint(last);
		// The first leg starts along its longer axis; after that every corner turns.
		Point second = through.getPoint(1);
		boolean horizontal = Math.abs(second.x - last.x) >= Math.abs(second.y - last.y);
		for (int i = 1; i < through.size(); i++) {
			Point p = through.getPoint(i);
			if (p.equals(last))
				continue;
			if (p.x != last.x && p.y != last.y) {
				// Two legs: first along 'horizontal', then across it, so the next starts along it.
				path.addPoint(horizontal ? new Point(p.x, last.y) : new Point(last.x, p.y));
			} else {
				// One leg; the next one turns away from it.
				horizontal = p.x == last.x;
			}
			path.addPoint(p);
			last = p;
		}

		ConnectionAnchor source = conn.getSourceAnchor();
		ConnectionAnchor target = conn.getTargetAnchor();
		Rectangle sourceBox = getBox(conn, source);
		Rectangle targetBox = getBox(conn, target);
		// first: the last point inside the source; end: the first point inside the target after it.
		int first = 0;
		while (first + 1 < path.size() - 1 && contains(sourceBox, path.getPoint(first + 1)))
			first++;
		int end = path.size() - 1;
		while (end - 1 > first && contains(targetBox, path.getPoint(end - 1)))
			end--;

		PointList points = new PointList();
		if (path.size() < 2 || contains(sourceBox, path.getPoint(first + 1))
				&& first + 1 == path.size() - 1) {
			// The figures overlap: a straight line between the anchors.
			points.addPoint(getLocation(conn, source, getReferencePoint(conn, target)));
			points.addPoint(getLocation(conn, target, getReferencePoint(conn, source)));
		} else {
			points.addPoint(getEndOfPath(conn, source, sourceBox, path.getPoint(first),
					path.getPoint(first + 1), first == 0));
			for (int i = first + 1; i < end; i++)
				points.addPoint(path.getPoint(i));
			points.addPoint(getEndOfPath(conn, target, targetBox, path.getPoint(end),
					path.getPoint(end - 1), end == path.size() - 1));
		}
		conn.setPoints(points);
	}

	/**
	 * The owner's bounds in the connection's coordinates, or null when the anchor has no owner.
	 */
	protected Rectangle getBox(Connection conn, ConnectionAnchor anchor) {
		IFigure owner = anchor.getOwner();
		if (owner == null)
			return null;
		Rectangle box = owner.getBounds().getCopy();
		owner.translateToAbsolute(box);
		conn.translateToRelative(box);
		return box;
	}

	/** The anchor's reference point in the connection's coordinates. */
	protected Point getReferencePoint(Connection conn, ConnectionAnchor anchor) {
		Point p = anchor.getReferencePoint().getCopy();
		conn.translateToRelative(p);
		return p;
	}

	private boolean contains(Rectangle box, Point p) {
		return box != null && box.contains(p);
	}

	/**
	 * Where the leg from inside (in the figure) to outside crosses the figure's edge. From the
	 * reference point the anchor decides; the result is kept in line with the leg.
	 */
	private Point getEndOfPath(Connection conn, ConnectionAnchor anchor, Rectangle box,
			Point inside, Point outside, boolean fromReference) {
		boolean horizontal = inside.y == outside.y;
		Point p;
		if (fromReference || box == null) {
			p = getLocation(conn, anchor, outside);
		} else if (horizontal) {
			p = new Point(outside.x > inside.x ? box.right() : box.x, inside.y);
		} else {
			p = new Point(inside.x, outside.y > inside.y ? box.bottom() : box.y);
		}
		if (horizontal)
			p.y = inside.y;
		else
			p.x = inside.x;
		return p;
	}

	/** The anchor's location towards a point, both in the connection's coordinates. */
	private Point getLocation(Connection conn, ConnectionAnchor anchor, Point towards) {
		Point reference = towards.getCopy();
		conn.translateToAbsolute(reference);
		Point p = anchor.getLocation(reference).getCopy();
		conn.translateToRelative(p);
		return p;
	}
}
