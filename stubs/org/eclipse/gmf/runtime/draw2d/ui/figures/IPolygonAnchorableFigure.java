/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.geometry.PointList;

/**
 * A figure whose outline is a polygon; NodeFigure puts its connection anchors on that polygon.
 */
public interface IPolygonAnchorableFigure {

	/** The outline, in the same coordinates as the figure's bounds. */
	PointList getPolygonPoints();
}
