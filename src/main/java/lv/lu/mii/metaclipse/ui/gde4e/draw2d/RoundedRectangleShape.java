/*
 * Draws a rounded-rectangle node with corner arcs sized by CORNER. The shape is filled over the
 * full bounds and outlined inset by half the line width, and no shadow is drawn. The border margin
 * keeps content inside the curved corners.
 */
package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

public class RoundedRectangleShape extends Shape {

	/**
	 * CORNER is static, so setCornerDimensions changes the corners of every RoundedRectangleShape.
	 * The margins are not recomputed until refreshBorder runs again.
	 */
	protected static final Dimension CORNER = new Dimension(25, 25);

	/**
	 * Constructor
	 * 
	 * @param node
	 */
	public RoundedRectangleShape(Node node) {
		super(node);
	}

	/**
	 * Sets corner dimensions (x, y) for rounded corner.
	 * 
	 * @param d -
	 *            dimension.
	 */
	public void setCornerDimensions(Dimension d) {
		CORNER.width = d.width;
		CORNER.height = d.height;
	}

	@Override
	protected void fillShadow(Graphics graphics) {
	}

	@Override
	protected void fillShape(Graphics graphics) {
		graphics.fillRoundRectangle(getBounds(), CORNER.width, CORNER.height);
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		if (getLineWidth() > 0) {
			Rectangle r = getBounds();
			int x = r.x + getLineWidth() / 2;
			int y = r.y + getLineWidth() / 2;
			int w = r.width - Math.max(1, getLineWidth());
			int h = r.height - Math.max(1, getLineWidth());
			graphics.drawRoundRectangle(new Rectangle(x, y, w, h), CORNER.width, CORNER.height);
		}		
	}

	@Override
	protected void refreshBorder() {
		// (1 - cos(45 degrees)) / 2: how far the rounded corner reaches inwards, per corner size unit
		int hGap = (int) (getLineWidth() + CORNER.width * 0.14644660940672624);
		int vGap = (int) (getLineWidth() + CORNER.height * 0.14644660940672624);
		setBorder(new MarginBorder(vGap + getGap(),
				hGap + getGap(), vGap
				+ getGap(), hGap + getGap()));		
	}

}
