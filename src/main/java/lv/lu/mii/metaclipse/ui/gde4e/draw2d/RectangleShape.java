/*
 * Draws a rectangular node, optionally in a 3D style. In that style the face is shifted down and
 * narrowed, and a bevelled strip along the top and right edges shows depth. When only some borders
 * are selected on the node, only those sides are stroked and given margin. Shape.paintFigureShape
 * calls the shadow methods first, so the face painted by fillShape covers the lower-left part of
 * the shadow polygon.
 */
package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;

public class RectangleShape extends Shape {

	public RectangleShape(Node node) {
		super(node);
	}

	@Override
	protected void fillShadow(Graphics graphics) {
		graphics.fillPolygon(getShadowPoints());
	}

	@Override
	protected void fillShape(Graphics graphics) {
		graphics.fillRectangle(getFillBoundsWithoutShadow());
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
		Rectangle r = getOutlineBoundsWithShadow();
		Rectangle sr = shrinkBoundsToLineWidth(r.getCopy());
		int shadowGap = SHADOW_DISTANCE + getLineWidth();
		graphics.drawPolyline(getShadowPoints());
		// This is the depth edge from the face's top-right corner to the shadow's top-right
		// corner. For example, bounds 100x50 with line width 1 give a line from (93,6) to (99,0).
		graphics.drawLine(sr.x + sr.width - shadowGap, sr.y + shadowGap,
				sr.x + sr.width, sr.y);

	}

	@Override
	protected void outlineShape(Graphics graphics) {
		Rectangle r = getOutlineBoundsWithoutShadow();
		Rectangle sr = shrinkBoundsToLineWidth(r.getCopy());

		if (isPaintAllBorders()) {
			graphics.drawRectangle(sr);
		} else {
			// TOP
			if (isBorderPainted(SWT.TOP)) {
				// Each side line spans the full unshrunk r, so adjacent sides meet at the corners.
				graphics.drawLine(r.x, sr.y, r.x + r.width, sr.y);
			}
			// BOTTOM
			if (isBorderPainted(SWT.BOTTOM)) {
				graphics.drawLine(r.x, sr.y + sr.height, r.x + r.width, sr.y
						+ sr.height);
			}
			// LEFT
			if (isBorderPainted(SWT.LEFT)) {
				graphics.drawLine(sr.x, r.y, sr.x, r.y + r.height);
			}
			// RIGHT
			if (isBorderPainted(SWT.RIGHT)) {
				graphics.drawLine(sr.x + sr.width, r.y, sr.x + sr.width, r.y
						+ r.height);
			}
		}
	}

	@Override
	protected void refreshBorder() {
		// Calculate individual line widths
		int top = isBorderPainted(SWT.TOP) ? getLineWidth() : 0;
		int left = isBorderPainted(SWT.LEFT) ? getLineWidth() : 0;
		int right = isBorderPainted(SWT.RIGHT) ? getLineWidth()
				: 0;
		int bottom = isBorderPainted(SWT.BOTTOM) ? getLineWidth()
				: 0;

		// Requested gap for Shape3DStyle (when all borders are included)
		int shadowGap = isShape3DStyle() ? SHADOW_DISTANCE + getLineWidth() : 0;

		// Set final border with calculated margins
		top += getGap() + shadowGap;
		left += getGap();
		right += getGap() + shadowGap;
		bottom += getGap();
		setBorder(new MarginBorder(top, left, bottom, right));
	}

	private PointList getShadowPoints() {
		Rectangle r = getOutlineBoundsWithShadow();
		Rectangle sr = shrinkBoundsToLineWidth(r.getCopy());
		int shadowGap = SHADOW_DISTANCE + getLineWidth();
		PointList pl = new PointList();
		// With bounds (0,0,100,50) and line width 1, shadowGap is 6 and the points are (0,6),
		// (6,0), (99,0), (99,43) and (93,49).
		pl.addPoint(r.x, sr.y + shadowGap);
		pl.addPoint(sr.x + shadowGap, sr.y);
		pl.addPoint(sr.x + sr.width, sr.y);
		pl.addPoint(sr.x + sr.width, sr.y + sr.height - shadowGap);
		pl.addPoint(sr.x + sr.width - shadowGap, sr.y + sr.height);
		return pl;
	}

}
