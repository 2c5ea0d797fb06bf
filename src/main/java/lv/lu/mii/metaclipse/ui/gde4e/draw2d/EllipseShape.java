package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;

/**
 * Ellipse figure filling its bounds; its polygon points follow the ellipse, so connection anchors
 * attach to the curve.
 */
public class EllipseShape extends Shape implements IPolygonAnchorableFigure {

	/**
	 * Outside the inscribed rectangle an ellipse leaves (1 - cos 45 degrees) / 2 of its width on
	 * each side: about 5 for the minimum width of 30.
	 */
	private static final int ELLIPSE_MARGIN = 5;

	public EllipseShape(Node node) {
		super(node);
	}

	public PointList getPolygonPoints() {
		return getEllipsePoints(getOutlineBounds());
	}

	@Override
	protected void fillShadow(Graphics graphics) {
	}

	@Override
	protected void fillShape(Graphics graphics) {
		graphics.fillOval(getBounds());
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		if (getLineWidth() > 0) {
			graphics.drawOval(getOutlineBounds());
		}
	}

	@Override
	protected void refreshBorder() {
		int margin = getLineWidth() + ELLIPSE_MARGIN + getGap();
		setBorder(new MarginBorder(margin));
	}

	/**
	 * The bounds inset by half the line width, so the stroke stays inside the figure.
	 */
	private Rectangle getOutlineBounds() {
		Rectangle r = getBounds();
		return new Rectangle(r.x + getLineWidth() / 2, r.y + getLineWidth() / 2,
				r.width - Math.max(1, getLineWidth()), r.height - Math.max(1, getLineWidth()));
	}

	/**
	 * 36 points on the ellipse inscribed in r, 10 degrees apart, closed by repeating the first.
	 */
	static PointList getEllipsePoints(Rectangle r) {
		PointList pl = new PointList();
		double cx = r.x + r.width / 2.0;
		double cy = r.y + r.height / 2.0;
		for (int i = 0; i <= 36; i++) {
			double angle = Math.toRadians(i * 10);
			pl.addPoint((int) Math.round(cx + r.width / 2.0 * Math.cos(angle)),
					(int) Math.round(cy + r.height / 2.0 * Math.sin(angle)));
		}
		return pl;
	}

}
