/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.geometry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Measurements along polylines.
 */
public class PointListUtilities {

	/**
	 * The point at the given distance along the polyline, measured from the point at fromIndex
	 * towards the end. With percentage on, distance is a percentage of the length from fromIndex
	 * to the end (50 is the middle); otherwise it is in the polyline's units.
	 */
	public static Point calculatePointRelativeToLine(PointList points, int fromIndex,
			int distance, boolean percentage) {
		double length = 0;
		for (int i = fromIndex; i + 1 < points.size(); i++)
			length += points.getPoint(i).getDistance(points.getPoint(i + 1));
		double left = percentage ? length * distance / 100 : distance;

		for (int i = fromIndex; i + 1 < points.size(); i++) {
			Point a = points.getPoint(i);
			Point b = points.getPoint(i + 1);
			double segment = a.getDistance(b);
			if (left <= segment && segment > 0) {
				double f = left / segment;
				return new Point((int) Math.round(a.x + f * (b.x - a.x)),
						(int) Math.round(a.y + f * (b.y - a.y)));
			}
			left -= segment;
		}
		// Beyond the end (or a single point): the last point.
		return points.getLastPoint();
	}

	/** The polyline's segments in order. */
	public static List<LineSeg> getLineSegments(PointList points) {
		List<LineSeg> segments = new ArrayList<LineSeg>();
		for (int i = 0; i + 1 < points.size(); i++)
			segments.add(new LineSeg(points.getPoint(i), points.getPoint(i + 1)));
		return segments;
	}

	/** The segment closest to (x, y); the first of equally close ones; null for none. */
	public static LineSeg getNearestSegment(List<LineSeg> segments, int x, int y) {
		LineSeg nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (LineSeg segment : segments) {
			double d = distance(segment, x, y);
			if (d < nearestDistance) {
				nearest = segment;
				nearestDistance = d;
			}
		}
		return nearest;
	}

	/** Distance from (x, y) to the nearest point of the segment. */
	private static double distance(LineSeg segment, int x, int y) {
		Point a = segment.getOrigin();
		Point b = segment.getTerminus();
		double dx = b.x - a.x;
		double dy = b.y - a.y;
		double t = 0;
		if (dx != 0 || dy != 0)
			t = Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / (dx * dx + dy * dy)));
		double px = a.x + t * dx - x;
		double py = a.y + t * dy - y;
		return Math.sqrt(px * px + py * py);
	}
}
