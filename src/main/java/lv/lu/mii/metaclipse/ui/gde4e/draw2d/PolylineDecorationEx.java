/*
 * Open arrowhead for connection ends, scaled 7 along and 3 across.
 */
package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import org.eclipse.draw2d.PolylineDecoration;

public class PolylineDecorationEx extends PolylineDecoration {

	public PolylineDecorationEx() {
		super();
		setScale(7, 3);
	}
	
}
