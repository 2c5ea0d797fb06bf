package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.SetEdgeBendpointsCommand;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.handles.BendpointCreationHandle;
import org.eclipse.gef.handles.BendpointMoveHandle;
import org.eclipse.gef.requests.BendpointRequest;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.LineMode;

/**
 * Edits the bendpoints of an edge. The bendpoints are the connection's routed points between its
 * two ends, so the handles, the feedback and the commands all use the same indices whatever the
 * router. Every change becomes a SetEdgeBendpointsCommand with the whole new point list.
 * <p>
 * In the oblique line mode, dragging a segment adds a bendpoint there. In the orthogonal modes it
 * moves the segment sideways. A bendpoint moved onto the straight line between its neighbours is
 * removed.
 */
public class EdgeBendpointEditPolicy extends BendpointEditPolicy {

	/** How far a moved bendpoint may lie from the line through its neighbours and still go. */
	private static final int STRAIGHT_LINE_TOLERANCE = 5;

	private LineMode lineMode;

	/**
	 * The connection's routed points when the current drag started; null while no feedback is
	 * shown. The feedback changes the route, so requests are applied to these points.
	 */
	private PointList originalPoints;

	/** The routing constraint to put back when the feedback is erased. */
	private Object originalConstraint;

	public EdgeBendpointEditPolicy() {
		this(LineMode.OBLIQUE);
	}

	public EdgeBendpointEditPolicy(LineMode lineMode) {
		this.lineMode = lineMode;
	}

	@Override
	public void eraseSourceFeedback(Request request) {
		if (originalPoints != null) {
			getConnection().setRoutingConstraint(originalConstraint);
			originalPoints = null;
			originalConstraint = null;
		}
	}

	@Override
	public void showSourceFeedback(Request request) {
		if (RequestConstants.REQ_MOVE_BENDPOINT.equals(request.getType())
				|| RequestConstants.REQ_CREATE_BENDPOINT.equals(request.getType())) {
			if (originalPoints == null) {
				originalPoints = getConnection().getPoints().getCopy();
				originalConstraint = getConnection().getRoutingConstraint();
			}
			// The connection is routed through the bendpoints the command would store.
			PointList bendpoints = getNewBendpoints((BendpointRequest) request);
			List<Bendpoint> constraint = new ArrayList<Bendpoint>();
			for (int i = 0; i < bendpoints.size(); i++) {
				constraint.add(new AbsoluteBendpoint(bendpoints.getPoint(i)));
			}
			getConnection().setRoutingConstraint(constraint);
		}
	}

	/**
	 * A creation handle on every routed segment and a move handle on every routed point between
	 * the ends; handle i stands for bendpoint i.
	 */
	@Override
	protected List<Handle> createSelectionHandles() {
		List<Handle> handles = new ArrayList<Handle>();
		ConnectionEditPart part = (ConnectionEditPart) getHost();
		PointList points = getConnection().getPoints();
		for (int i = 0; i < points.size() - 1; i++) {
			handles.add(new BendpointCreationHandle(part, i, i));
			if (i < points.size() - 2) {
				handles.add(new BendpointMoveHandle(part, i, i + 1));
			}
		}
		return handles;
	}

	/**
	 * Stores the bendpoints that the request gives.
	 */
	protected Command getBendpointsChangedCommand(BendpointRequest request) {
		return createSetBendpointsCommand(getConnection(), (Edge) getHost().getModel(),
				getNewBendpoints(request));
	}

	/**
	 * Stores the connection's current routed points between its ends as the edge's bendpoints.
	 */
	protected Command getBendpointsChangedCommand(Connection connection, Edge edge) {
		PointList points = connection.getPoints();
		PointList bendpoints = new PointList();
		for (int i = 1; i < points.size() - 1; i++) {
			bendpoints.addPoint(points.getPoint(i));
		}
		return createSetBendpointsCommand(connection, edge, bendpoints);
	}

	@Override
	protected Command getCreateBendpointCommand(BendpointRequest request) {
		return getBendpointsChangedCommand(request);
	}

	@Override
	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		return getBendpointsChangedCommand(request);
	}

	@Override
	protected Command getMoveBendpointCommand(BendpointRequest request) {
		return getBendpointsChangedCommand(request);
	}

	/**
	 * The bendpoints are stored relative to the anchors' reference points, in the connection's
	 * coordinates, which is how EdgePart's relative bendpoints read them back.
	 */
	private Command createSetBendpointsCommand(Connection connection, Edge edge, PointList bendpoints) {
		Point sourceRefPoint = connection.getSourceAnchor().getReferencePoint().getCopy();
		connection.translateToRelative(sourceRefPoint);
		Point targetRefPoint = connection.getTargetAnchor().getReferencePoint().getCopy();
		connection.translateToRelative(targetRefPoint);
		return new SetEdgeBendpointsCommand(edge, sourceRefPoint, targetRefPoint, bendpoints);
	}

	/**
	 * Applies the request to the routed points (those from the start of the drag while feedback
	 * is shown) and returns the points between the ends.
	 */
	private PointList getNewBendpoints(BendpointRequest request) {
		PointList points = (originalPoints != null ? originalPoints : getConnection().getPoints()).getCopy();
		Point location = request.getLocation().getCopy();
		getConnection().translateToRelative(location);
		// Bendpoint i is routed point i + 1, after the start point.
		int index = request.getIndex() + 1;

		if (RequestConstants.REQ_CREATE_BENDPOINT.equals(request.getType())) {
			if (LineMode.OBLIQUE.equals(lineMode) || !moveSegment(points, request.getIndex(), location)) {
				points.insertPoint(location, index);
			}
		} else if (RequestConstants.REQ_MOVE_BENDPOINT.equals(request.getType())
				&& !isOnLine(points.getPoint(index - 1), points.getPoint(index + 1), location)) {
			points.setPoint(location, index);
		} else {
			// A move onto the straight line, or a delete, removes the bendpoint.
			points.removePoint(index);
		}

		PointList bendpoints = new PointList();
		for (int i = 1; i < points.size() - 1; i++) {
			bendpoints.addPoint(points.getPoint(i));
		}
		return bendpoints;
	}

	/**
	 * Moves a horizontal segment up or down, or a vertical one sideways, to pass through the
	 * location. The connection's end points stay: a moved end segment gets a new corner there
	 * instead. Returns false, changing nothing, for a slanted or empty segment.
	 */
	private boolean moveSegment(PointList points, int segment, Point location) {
		Point start = points.getPoint(segment);
		Point end = points.getPoint(segment + 1);
		boolean horizontal = start.y == end.y;
		boolean vertical = start.x == end.x;
		if (horizontal == vertical) {
			return false;
		}
		Point newStart = horizontal ? new Point(start.x, location.y) : new Point(location.x, start.y);
		Point newEnd = horizontal ? new Point(end.x, location.y) : new Point(location.x, end.y);

		// The end is handled first, so the start's index stays valid.
		if (segment + 1 == points.size() - 1) {
			points.insertPoint(newEnd, segment + 1);
		} else {
			points.setPoint(newEnd, segment + 1);
		}
		if (segment == 0) {
			points.insertPoint(newStart, 1);
		} else {
			points.setPoint(newStart, segment);
		}
		return true;
	}

	/**
	 * True if p lies within the tolerance of the segment from p1 to p2.
	 */
	private boolean isOnLine(Point p1, Point p2, Point p) {
		Rectangle r = new Rectangle(p1, p2).expand(STRAIGHT_LINE_TOLERANCE, STRAIGHT_LINE_TOLERANCE);
		if (!r.contains(p)) {
			return false;
		}
		double length = p1.getDistance(p2);
		if (length == 0) {
			return true;
		}
		// The cross product divided by the segment's length is p's distance from the line.
		double cross = (p2.x - p1.x) * (double) (p.y - p1.y) - (p2.y - p1.y) * (double) (p.x - p1.x);
		return Math.abs(cross) / length <= STRAIGHT_LINE_TOLERANCE;
	}

}
