/*
 * Draws a note node: a rectangle with its top-right corner cut diagonally by a CLIP_WIDTH by
 * CLIP_HEIGHT triangle, plus a crease line marking the fold. getPolygonPoints gives the outline
 * that is used for filling, for stroking and, through IPolygonAnchorableFigure, for connection
 * anchoring. No shadow is drawn.
 */
package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;

public class NoteShape extends Shape implements IPolygonAnchorableFigure {

	private static final int CLIP_WIDTH = 15;
	private static final int CLIP_HEIGHT = 15;

	public NoteShape(Node node) {
		super(node);
	}

	/**
	 * The client area is the bounds minus the MarginBorder insets set in refreshBorder, moved to
	 * the origin when children use local coordinates.
	 */
	public Rectangle getClientArea(Rectangle rect) {
		rect.setBounds(getBounds());
		rect.crop(getInsets());
		if (useLocalCoordinates())
			rect.setLocation(0, 0);

		return rect;
	}
	
	public PointList getPolygonPoints() {
        // The points are inset by half the line width so the stroke stays inside the bounds. For
        // example, bounds (10,20,100,60) with line width 2 give (11,21), (94,21), (109,36),
        // (109,79) and (11,79), closed back at (11,21).
        Rectangle r = getBounds();
        int x = r.x + getLineWidth() / 2;
        int y = r.y + getLineWidth() / 2;
        int w = r.width - Math.max(1, getLineWidth());
        int h = r.height - Math.max(1, getLineWidth());
        PointList pl = new PointList();
        pl.addPoint(x, y);
        // Math.max stops the cut from starting left of x on notes narrower than the clip.
        pl.addPoint(Math.max(x, x + w - CLIP_WIDTH), y);
        pl.addPoint(x + w, y + CLIP_HEIGHT);
        pl.addPoint(x + w, y + h);
        pl.addPoint(x, y + h);
        pl.addPoint(x, y);
        return pl;
    }

	@Override
	protected void fillShadow(Graphics graphics) {

	}

	@Override
	protected void fillShape(Graphics g) {
		g.fillPolygon(getPolygonPoints());
		if(getLineWidth() > 0) {
	        Rectangle r = getBounds();
	        int x = r.x + getLineWidth() / 2;
	        int y = r.y + getLineWidth() / 2;
	        int w = r.width - Math.max(1, getLineWidth());
	        PointList corner = new PointList();
	        // The crease runs down from where the cut starts, then right to the lower end of the
	        // cut.
	        corner.addPoint(x + w - CLIP_WIDTH, y);
	        corner.addPoint(x + w - CLIP_WIDTH, y + CLIP_HEIGHT);
	        corner.addPoint(x + w, y + CLIP_HEIGHT);
	        g.drawPolyline(corner);
		}
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
		
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		if (getLineWidth() > 0)
            graphics.drawPolyline(getPolygonPoints());
	}

	@Override
	protected void refreshBorder() {
		int lineWidth = getLineWidth();
        // right side has the clip corner, therefore it gets the extra clip width.
        setBorder(new MarginBorder(lineWidth + getGap(),
        		lineWidth + getGap(),
                lineWidth + getGap(),
                lineWidth + CLIP_WIDTH + getGap()));
	}

}
