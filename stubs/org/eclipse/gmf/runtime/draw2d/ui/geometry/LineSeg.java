/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.geometry;

import org.eclipse.draw2d.geometry.Point;

/**
 * A straight segment of a polyline, from origin to terminus.
 */
public class LineSeg {

	private Point origin;
	private Point terminus;

	public LineSeg(Point origin, Point terminus) {
		this.origin = origin;
		this.terminus = terminus;
	}

	public Point getOrigin() {
		return origin;
	}

	public Point getTerminus() {
		return terminus;
	}

	public boolean isHorizontal() {
		return origin.y == terminus.y;
	}

	public boolean isVertical() {
		return origin.x == terminus.x;
	}
}
