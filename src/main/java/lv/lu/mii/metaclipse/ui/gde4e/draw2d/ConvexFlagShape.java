package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;

/**
 * Flag figure: a rectangle whose right side comes to a point. Its polygon points give the outline
 * that connection anchors attach to.
 */
public class ConvexFlagShape extends Shape implements IPolygonAnchorableFigure {

	/** How far the point stands out to the right of the rectangular part. */
	private static final int TIP_WIDTH = 15;

	public ConvexFlagShape(Node node) {
		super(node);
	}

	public PointList getPolygonPoints() {
		Rectangle r = getBounds();
		int x = r.x + getLineWidth() / 2;
		int y = r.y + getLineWidth() / 2;
		int w = r.width - Math.max(1, getLineWidth());
		int h = r.height - Math.max(1, getLineWidth());
		// Math.max keeps the point from starting left of x when the figure is narrower than
		// TIP_WIDTH.
		int tipStart = Math.max(x, x + w - TIP_WIDTH);
		PointList pl = new PointList();
		pl.addPoint(x, y);
		pl.addPoint(tipStart, y);
		pl.addPoint(x + w, y + h / 2);
		pl.addPoint(tipStart, y + h);
		pl.addPoint(x, y + h);
		pl.addPoint(x, y);
		return pl;
	}

	@Override
	protected void fillShadow(Graphics graphics) {
	}

	@Override
	protected void fillShape(Graphics graphics) {
		graphics.fillPolygon(getPolygonPoints());
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		if (getLineWidth() > 0) {
			graphics.drawPolyline(getPolygonPoints());
		}
	}

	@Override
	protected void refreshBorder() {
		int lineWidth = getLineWidth();
		// The right side has the point, therefore it gets the extra tip width.
		setBorder(new MarginBorder(lineWidth + getGap(),
				lineWidth + getGap(),
				lineWidth + getGap(),
				lineWidth + TIP_WIDTH + getGap()));
	}

}
