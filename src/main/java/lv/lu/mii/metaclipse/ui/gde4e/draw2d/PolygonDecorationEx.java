/*
 * Filled arrowhead for connection ends, scaled 12 along and 6 across.
 */
package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import org.eclipse.draw2d.PolygonDecoration;

public class PolygonDecorationEx extends PolygonDecoration {

	public PolygonDecorationEx() {
		super();
		setScale(12, 6);
	}

}
