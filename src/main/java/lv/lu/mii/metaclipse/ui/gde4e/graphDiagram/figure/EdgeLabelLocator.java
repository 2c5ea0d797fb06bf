package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transposer;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.LineSeg;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PointListUtilities;

/**
 * Places a connection label at the start (ConnectionLocator.SOURCE), end (TARGET) or middle
 * (MIDDLE). Quadrant codes give the side: 1 bottom, 2 right, 3 top, 4 left. Call setShift before
 * relocate, because shift is used unchecked.
 */
public class EdgeLabelLocator implements Locator {

	protected Transposer transposer = new Transposer();
	/**
	 * Shared by every instance. relocate rewrites its location and size and passes it to setBounds
	 * in the same call.
	 */
	private static Rectangle figureBounds;
	private int location;
	private int uDistance;
	private int vDistance;
	private Point shift;
	private Connection conn;

	public EdgeLabelLocator(Connection c, int loc) {
		this.location = loc;
		conn = c;
		// uDistance runs along the line from the endpoint, and vDistance runs across it.
		uDistance = 14;
		vDistance = 4;
		figureBounds = new Rectangle();
	}

	/**
	 * Finds the side of the box that a ray from center to loc leaves through, by comparing its
	 * slope with the diagonal to topLeft. Example: for a 100x50 box at the origin, m1 = 25/50 =
	 * 0.5. The point (90,35) gives m2 = 10/40 = 0.25, so it is side 2 (right). A zero-width box
	 * makes m1 infinite or NaN.
	 */
	public int calculateConnectionLocation(Point loc, Point topLeft, Point center) {

		double m1 = (double) (topLeft.y - center.y) / (topLeft.x - center.x);
		double m2 = 0;
		if (loc.x - center.x != 0)
			m2 = (double) (loc.y - center.y) / (loc.x - center.x);

		// This is tested first because m2 stays 0 for a vertical ray and would otherwise read as
		// left or right.
		if (loc.x == center.x) {
			// tiny-movement by the y axis
			if (loc.y < center.y)
				return 3;
			else
				return 1;
		} else if (Math.abs(m2) <= Math.abs(m1) && loc.x < center.x) {
			// movement in the left side
			return 4;
		}

		else if (Math.abs(m2) <= Math.abs(m1)) {
			// movement in the right side
			return 2;
		}

		else if (loc.y < center.y) {
			// movement in the top side
			return 3;
		} else
			// movement in the bottom side
			return 1;
	}

	/**
	 * Calculates the quadrant of the middle label relative to the given line segment.
	 */
	public int calculateMidQuadrant(LineSeg segment) {
		// Straight segments give 1 or 3 when horizontal and 4 or 2 when vertical. A negative
		// vDistance always gives 3 or 2.
		int quadrant;
		if (segment.isHorizontal()) {
			if (vDistance >= 0 && segment.getOrigin().x >= segment.getTerminus().x)
				quadrant = 1;
			else
				quadrant = 3;
		}

		else if (segment.isVertical() && vDistance >= 0 && segment.getOrigin().y <= segment
				.getTerminus().y)
			quadrant = 4;

		else if (segment.isVertical())
			quadrant = 2;

		else {

			// Only the sign of the clamped slope is used. A segment drawn right to left then swaps
			// to the opposite quadrant: 1 and 3 exchange, and so do 2 and 4.
			double tan = calculateTan(segment.getOrigin(), segment.getTerminus());
			if (tan < 0) {
				if (vDistance < 0)
					quadrant = 1;
				else
					quadrant = 3;
			} else {
				if (vDistance < 0)
					quadrant = 2;
				else
					quadrant = 4;
			}

			// inverses the quadrant order by x axis
			if (segment.getOrigin().x > segment.getTerminus().x)
				quadrant = (quadrant + 1) % 4 + 1;
		}
		return quadrant;
	}

	public int getLocation() {
		return location;
	}

	/**
	 * The real delta position for the label when it's shift needs to be consulted. For example: the shift has the signal of
	 * the top_left corner but the label is placed in the top_right corner.
	 * 
	 * @return Point
	 */
	public Point getRealDelta(Point delta) {

		int quadrant = calculateQuadrant();
		// The point halfway along the connection, with 50 taken as a percentage. Its nearest
		// segment decides the quadrant.
		Point p = PointListUtilities.calculatePointRelativeToLine(conn.getPoints(), 0, 50, true);
		LineSeg segment = PointListUtilities.getNearestSegment(
				PointListUtilities.getLineSegments(conn.getPoints()), p.x, p.y);

		if (location == ConnectionLocator.MIDDLE && !segment.isVertical() && !segment.isHorizontal())
			switch (quadrant) {
			case 2:
				delta = new Point(delta.x, -delta.y);
				break;
			case 3:
				delta = new Point(delta.x, delta.y);
				break;
			case 4:
				delta = new Point(-delta.x, delta.y);
				break;
			default:
				delta = new Point(-delta.x, -delta.y);
			}

		else {
			if (location == ConnectionLocator.MIDDLE)
				quadrant = (quadrant + 3) % 4 + 1;
			// Quadrants 2 and 4 swap x and y, a quarter-turn. Quadrant 3 keeps the delta and
			// quadrant 1 negates both parts.
			switch (quadrant) {
			case 2:
				delta = new Point(delta.y, -delta.x);
				break;
			case 3:
				break;
			case 4:
				delta = new Point(-delta.y, delta.x);
				break;
			default:
				delta = new Point(-delta.x, -delta.y);
			}
		}
		return delta;
	}

	public Point getShift() {
		return shift;
	}

	public int getUDistance() {
		return uDistance;
	}

	public int getVDistance() {
		return vDistance;
	}

	/**
	 * Any location other than MIDDLE is handled as a start or end label.
	 */
	public void relocate(IFigure figure) {
		if (location == ConnectionLocator.MIDDLE)
			relocateMiddle(figure);
		else
			relocateStartEnd(figure);

		figure.setBounds(figureBounds);
	}

	public void setShift(Point p) {
		shift = p;
	}

	public void setUDistance(int distance) {
		uDistance = distance;
	}

	public void setVDistance(int distance) {
		vDistance = distance;
	}

	private int calculateConnectionLocation(Point origin, Point center) {
		if (Math.abs(center.x - origin.x) > Math.abs(center.y - origin.y)) {
			// movement by the x axis
			if (center.x > origin.x)
				// movement in the right side
				return 2;
			else
				// movement in the left side
				return 4;
		} else {
			// vertical movement
			if (center.y > origin.y)
				// movement in the bottom side
				return 1;
			else
				// movement in the top side
				return 3;
		}
	}

	/**
	 * Calculates the vertical shift to position the start or the end terminal label (TAIL or HEAD). The signal of the
	 * shift is determinated by the quadrant position where the terminal is located.
	 */
	private int calculateYShift(int width, int height, int quadrant) {
		// With height 20, a negative v gives -20 (label above the point), zero gives -10 (centred)
		// and a positive v gives 0.
		int shift = 0;
		int v = vDistance;
		// The same flip is repeated in relocateStartEnd, so the two must stay in step.
		if ((location == ConnectionLocator.SOURCE && (quadrant == 1 || quadrant == 4))
				|| (location == ConnectionLocator.TARGET && (quadrant == 2 || quadrant == 3)))
			v = -v;

		if (v < 0)
			shift = -height;
		else if (v == 0)
			shift = -height / 2;
		return shift;
	}

	/**
	 * Get the quadrant where the label is located.
	 */
	private int calculateQuadrant() {
		if (location == ConnectionLocator.MIDDLE) {
			Point p = PointListUtilities.calculatePointRelativeToLine(conn.getPoints(), 0, 50, true);
			LineSeg segment = PointListUtilities.getNearestSegment(
					PointListUtilities.getLineSegments(conn.getPoints()), p.x, p.y);
			return calculateMidQuadrant(segment);
		}
		// For terminal labels these points are only scratch space that calculateStartEndQuadrant
		// fills.
		Point origin = Point.SINGLETON;
		Point center = new Point();
		return calculateStartEndQuadrant(origin, center);
	}

	/**
	 * Get the position where the begin or end label is located.
	 */
	private int calculateStartEndQuadrant(Point origin, Point center) {
		// Start uses points 0 and 1, end uses the last and second-to-last, so origin is always the
		// terminal point. The connection needs at least two points.
		int o = 0, c = 1;

		if (location == ConnectionLocator.TARGET) {
			c = conn.getPoints().size() - 2;
			o = conn.getPoints().size() - 1;
		}

		conn.getPoints().getPoint(origin, o);
		conn.getPoints().getPoint(center, c);

		// With an owner figure, the side is judged against its absolute bounds. Without one, the
		// first or last segment's direction is used.
		IFigure figure = getConnectionOwner();

		int quadrant;
		if (figure != null) {

			// This local hides the static field. The copy keeps translateToAbsolute from moving
			// the owner's own bounds.
			Rectangle figureBounds = figure.getBounds().getCopy();
			figure.translateToAbsolute(figureBounds);

			Point translatedOrigin = origin.getCopy();
			conn.translateToAbsolute(translatedOrigin);
			Point figureCenter = figureBounds.getCenter();
			Point figureTopLeft = figureBounds.getTopLeft();

			quadrant = calculateConnectionLocation(translatedOrigin, figureTopLeft, figureCenter);
		}

		else
			quadrant = calculateConnectionLocation(origin, center);
		return quadrant;

	}

	private double calculateTan(Point origin, Point center) {
		// rend the value between -1 and 1
		double tan = 0;
		// A vertical segment counts as 1. Example: (0,0) to (2,6) gives 3, clamped to 1.
		if (center.x == origin.x)
			tan = 1;
		else
			tan = (double) (center.y - origin.y) / (center.x - origin.x);

		if (tan > 1)
			tan = 1;
		else if (tan < -1)
			tan = -1;
		return tan;
	}

	/**
	 * Get the figure (source or target)
	 */
	private IFigure getConnectionOwner() {
		IFigure figure;
		if (location == ConnectionLocator.TARGET)
			figure = conn.getTargetAnchor().getOwner();
		else
			figure = conn.getSourceAnchor().getOwner();
		return figure;
	}

	/**
	 * Relocates the middle label in the any line quadrant
	 */
	private void relocateMiddle(IFigure fig) {

		Point p = PointListUtilities.calculatePointRelativeToLine(conn.getPoints(), 0, 50,
				true);
		LineSeg segment = PointListUtilities.getNearestSegment(
				PointListUtilities.getLineSegments(conn.getPoints()), p.x, p.y);
		int quadrant = calculateMidQuadrant(segment);

		Dimension d = fig.getPreferredSize();

		if (segment.isHorizontal()) {
			p.x = p.x - d.width / 2;

			if (quadrant == 3)
				p.y = p.y - vDistance - d.height;
			else
				p.y = p.y + vDistance;
		}

		else if (segment.isVertical()) {
			p.y = p.y - d.height / 2;

			if (quadrant == 2)
				p.x = p.x - vDistance - d.width;
			else
				p.x = p.x + vDistance;
		}

		// calculate the inclined line
		else {
			// dx/dy is integer division. For dx 30, dy 20 the ratio is 1, atan gives 45 degrees,
			// and y1 = round(4 * 0.707) = 3. Because y1 never exceeds |vDistance|, the square root
			// below is never negative. With vDistance 4, x1 = round(sqrt(16 - 9)) = 3.
			int y1 = (int) Math
					.abs(Math
							.round(vDistance
									* Math.sin(Math.PI
											- Math.atan(Math.abs(segment.getTerminus().x
													- segment.getOrigin().x)
													/ Math.abs(segment.getTerminus().y - segment
															.getOrigin().y)))));
			int x1 = (int) Math.round(Math.sqrt(Math.pow(vDistance, 2) - Math.pow(y1, 2)));

			// Quadrants 2 and 3 put the label left of the point, and quadrants 3 and 4 put it
			// above.
			switch (quadrant) {
			case 1:
				p.x = p.x - x1;
				p.y = p.y + y1;
				break;
			case 2:
				p.x = p.x - x1 - d.width;
				p.y = p.y + y1;
				break;
			case 3:
				p.x = p.x - x1 - d.width;
				p.y = p.y - y1 - d.height;
				break;
			default:
				p.x = p.x + x1;
				p.y = p.y - y1 - d.height;
			}
		}

		figureBounds.setLocation(p);
		figureBounds.setSize(d);

		// Straight segments apply the shift with x and y swapped for quadrants 2 and 4. Inclined
		// segments only flip signs, as getRealDelta expects.
		if (segment.isVertical() || segment.isHorizontal()) {
			switch (quadrant) {
			case 2:
				figureBounds.x -= shift.y;
				figureBounds.y += shift.x;
				break;
			case 3:
				figureBounds.x += shift.x;
				figureBounds.y += shift.y;
				break;
			case 4:
				figureBounds.x += shift.y;
				figureBounds.y -= shift.x;
				break;
			case 1:
				figureBounds.x -= shift.x;
				figureBounds.y -= shift.y;
				break;
			}
		} else {
			switch (quadrant) {
			case 2:
				figureBounds.x += shift.x;
				figureBounds.y -= shift.y;
				break;
			case 3:
				figureBounds.x += shift.x;
				figureBounds.y += shift.y;
				break;
			case 4:
				figureBounds.x -= shift.x;
				figureBounds.y += shift.y;
				break;
			case 1:
				figureBounds.x -= shift.x;
				figureBounds.y -= shift.y;
				break;
			}
		}
	}

	/**
	 * Relocates the HEAD and TAIL label in the any line quadrant
	 */
	private void relocateStartEnd(IFigure fig) {

		Point p = Point.SINGLETON;
		Point c = new Point();
		int quadrant = calculateStartEndQuadrant(p, c);

		int signal = 1;
		transposer.setEnabled(false);

		// transposes the quadrant to have the same positional point in the other axis
		if (quadrant == 1 || quadrant == 3)
			transposer.setEnabled(true);

		// inveres the positional point in the x axis
		if (quadrant == 3 || quadrant == 4)
			signal = -1;

		// Size and both points are transposed together and transposed back at setLocation and
		// setSize. Any new coordinate must follow the same path.
		Dimension d = fig.getPreferredSize();
		d = transposer.t(d);
		p = transposer.t(p);
		c = transposer.t(c);
		double tan = calculateTan(p, c);

		int width = d.width;
		int height = d.height;

		// shift if the terminal label is in the top or bottom side
		int yShift = calculateYShift(width, height, quadrant);
		int v = vDistance;
		if ((location == ConnectionLocator.SOURCE && (quadrant == 1 || quadrant == 4))
				|| (location == ConnectionLocator.TARGET && (quadrant == 2 || quadrant == 3)))
			v = -v;
		// With signal -1 the label's far edge ends uDistance from the endpoint. Example: p.x 100,
		// width 40 gives 100 - 14 - 40 = 46. y follows the line's slope for uDistance, plus the
		// side offset.
		figureBounds.setLocation(transposer.t(new Point(p.x + signal * uDistance
				+ ((signal - 1) / 2) * width, (int) (p.y + signal * uDistance * tan + v
				+ yShift))));

		figureBounds.setSize(transposer.t(d));

		switch (quadrant) {
		case 1:
			figureBounds.x -= shift.x;
			figureBounds.y -= shift.y;
			break;
		case 2:
			figureBounds.x -= shift.y;
			figureBounds.y += shift.x;
			break;
		case 3:
			figureBounds.x += shift.x;
			figureBounds.y += shift.y;
			break;
		default:
			figureBounds.x += shift.y;
			figureBounds.y -= shift.x;
		}
	}

}
