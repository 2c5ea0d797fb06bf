package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;

/**
 * Hexagon with flat top and bottom and pointed left and right sides; its polygon points give the
 * outline that connection anchors attach to.
 */
public class HexagonShape extends Shape implements IPolygonAnchorableFigure {

	/** How far the left and right points stand out from the flat top and bottom. */
	private static final int POINT_WIDTH = 10;

	public HexagonShape(Node node) {
		super(node);
	}

	public PointList getPolygonPoints() {
		Rectangle r = getBounds();
		int x = r.x + getLineWidth() / 2;
		int y = r.y + getLineWidth() / 2;
		int w = r.width - Math.max(1, getLineWidth());
		int h = r.height - Math.max(1, getLineWidth());
		// A figure narrower than two point widths gets points half its width deep.
		int d = Math.min(POINT_WIDTH, w / 2);
		PointList pl = new PointList();
		pl.addPoint(x + d, y);
		pl.addPoint(x + w - d, y);
		pl.addPoint(x + w, y + h / 2);
		pl.addPoint(x + w - d, y + h);
		pl.addPoint(x + d, y + h);
		pl.addPoint(x, y + h / 2);
		pl.addPoint(x + d, y);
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
		// The pointed sides get the extra point width.
		setBorder(new MarginBorder(lineWidth + getGap(),
				lineWidth + POINT_WIDTH + getGap(),
				lineWidth + getGap(),
				lineWidth + POINT_WIDTH + getGap()));
	}

}
