package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;

/**
 * Ellipse surrounded by a halo: a second, outer ellipse HALO_WIDTH away from it. Anchors attach
 * to the outer ellipse.
 */
public class EllipseWithHaloShape extends Shape implements IPolygonAnchorableFigure {

	private static final int HALO_WIDTH = 4;

	/** As in EllipseShape: the room between an ellipse and its inscribed rectangle. */
	private static final int ELLIPSE_MARGIN = 5;

	public EllipseWithHaloShape(Node node) {
		super(node);
	}

	public PointList getPolygonPoints() {
		return EllipseShape.getEllipsePoints(getHaloBounds());
	}

	@Override
	protected void fillShadow(Graphics graphics) {
	}

	@Override
	protected void fillShape(Graphics graphics) {
		// Both the halo ring and the inner ellipse are filled.
		graphics.fillOval(getBounds());
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		if (getLineWidth() > 0) {
			Rectangle halo = getHaloBounds();
			graphics.drawOval(halo);
			// The inner ellipse lies a halo width and a line width inside the outer one.
			graphics.drawOval(halo.getCropped(new Insets(HALO_WIDTH + getLineWidth())));
		}
	}

	@Override
	protected void refreshBorder() {
		int margin = 2 * getLineWidth() + HALO_WIDTH + ELLIPSE_MARGIN + getGap();
		setBorder(new MarginBorder(margin));
	}

	/**
	 * The outer ellipse's bounds: the figure's bounds inset by half the line width.
	 */
	private Rectangle getHaloBounds() {
		Rectangle r = getBounds();
		return new Rectangle(r.x + getLineWidth() / 2, r.y + getLineWidth() / 2,
				r.width - Math.max(1, getLineWidth()), r.height - Math.max(1, getLineWidth()));
	}

}
