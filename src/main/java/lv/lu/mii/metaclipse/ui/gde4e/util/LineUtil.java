package lv.lu.mii.metaclipse.ui.gde4e.util;

import lv.lu.mii.metaclipse.model.general.LineStyle;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.Shape;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

/**
 * Applies a model line style to node shapes and connections. The dash patterns are SWT's, which
 * it stretches by the line width when drawing.
 */
public class LineUtil {

	/**
	 * Sets the style on a node's shape pane. The pane reads its line width from its node, so the
	 * width is not set here.
	 */
	public static void setLineStyle(Shape pane, LineStyle style, int width) {
		// A dash array would override the style.
		pane.setLineDash(null);
		pane.setLineStyle(getGraphicsLineStyle(style));
	}

	/**
	 * Sets the style and the width on an edge's connection.
	 */
	public static void setLineStyle(PolylineConnection connection, LineStyle style, int width) {
		connection.setLineStyle(getGraphicsLineStyle(style));
		connection.setLineWidth(width);
	}

	/**
	 * The draw2d line style for the model's; a null style is solid.
	 */
	private static int getGraphicsLineStyle(LineStyle style) {
		if (LineStyle.DASH.equals(style)) {
			return Graphics.LINE_DASH;
		} else if (LineStyle.DOT.equals(style)) {
			return Graphics.LINE_DOT;
		} else if (LineStyle.DASH_DOT.equals(style)) {
			return Graphics.LINE_DASHDOT;
		} else if (LineStyle.DASH_DOT_DOT.equals(style)) {
			return Graphics.LINE_DASHDOTDOT;
		}
		return Graphics.LINE_SOLID;
	}

}
