/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.routers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Routes the connections that share one target as a tree: a vertical trunk enters the target at
 * its middle, and each connection branches off it with horizontal and vertical segments.
 */
public class TreeRouter extends OrthogonalRouter {

	/** How far the branches meet the trunk from the target's edge. */
	private static final int TRUNK_LENGTH = 20;

	private List<Connection> connections = new ArrayList<Connection>();

	/** The connections of this tree; ForestRouter keeps the list. */
	public List<Connection> getConnectionList() {
		return connections;
	}

	/**
	 * Without bendpoints the branch leaves the source vertically and meets the trunk above the
	 * target (below it for a source lower than the target), at the same height for every branch,
	 * so the branches share the trunk. With bendpoints the branch runs through them and meets the
	 * trunk at the height of the last one.
	 */
	public void route(Connection conn) {
		Point source = getReferencePoint(conn, conn.getSourceAnchor());
		Point target = getReferencePoint(conn, conn.getTargetAnchor());
		Rectangle box = getBox(conn, conn.getTargetAnchor());
		if (box == null)
			box = new Rectangle(target.x, target.y, 0, 0);

		PointList through = new PointList();
		through.addPoint(source);
		// The constraint is kept by the router the connection is set to (the ForestRouter).
		List<?> bendpoints = (List<?>) conn.getRoutingConstraint();
		int branchY;
		if (bendpoints != null && !bendpoints.isEmpty()) {
			for (Object bendpoint : bendpoints)
				through.addPoint(((Bendpoint) bendpoint).getLocation());
			branchY = through.getLastPoint().y;
		} else {
			branchY = source.y < target.y ? box.y - TRUNK_LENGTH : box.bottom() + TRUNK_LENGTH;
			through.addPoint(source.x, branchY);
		}
		through.addPoint(target.x, branchY);
		through.addPoint(target);
		routeThrough(conn, through);
	}
}
