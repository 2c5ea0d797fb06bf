package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.geometry.PointList;

/**
 * A diamond at the end of a connection, filled with the background colour. setScale(x, y) makes
 * it 2x long and 2y wide.
 */
public class DiamondDecoration extends PolygonDecoration {

	/** The diamond's corners: the tip at the line end, then along the line backwards. */
	private static final PointList DIAMOND = new PointList(new int[] { 0, 0, -1, 1, -2, 0, -1, -1 });

	public DiamondDecoration() {
		super();
		setTemplate(DIAMOND);
		// Scales the diamond to 16 units long and 8 wide.
		setScale(8, 4);
	}

}
