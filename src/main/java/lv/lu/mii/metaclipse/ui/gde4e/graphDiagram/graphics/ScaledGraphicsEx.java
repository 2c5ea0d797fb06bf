package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.graphics;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScaledGraphics;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * ScaledGraphics that draws text with zoomed fonts from the shared FontRegistry, so they live
 * across paints instead of being made and disposed for every one. Whenever the font or the scale
 * changes, the zoomed font is put on the graphics drawn on.
 */
public class ScaledGraphicsEx extends ScaledGraphics {

	/** The graphics drawn on. */
	private Graphics graphics;

	public ScaledGraphicsEx(Graphics g) {
		super(g);
		graphics = g;
	}

	/**
	 * Disposes all zoomed fonts; later paints create them again.
	 */
	public static void resetFontCache() {
		FontRegistry.getInstance().clearFontCache();
	}

	@Override
	public void popState() {
		super.popState();
		setZoomedFont();
	}

	@Override
	public void restoreState() {
		super.restoreState();
		setZoomedFont();
	}

	@Override
	public void scale(double amount) {
		super.scale(amount);
		setZoomedFont();
	}

	@Override
	public void setFont(Font f) {
		// The superclass keeps the unzoomed font, which getFont returns and text placement
		// measures.
		super.setFont(f);
		setZoomedFont();
	}

	/**
	 * Zooms the current font's height by this graphics' own scale, the absolute scale without the
	 * scale of the graphics drawn on. A height that zooms to 0 is left to the superclass, which
	 * then draws no text.
	 */
	private void setZoomedFont() {
		FontData data = getFont().getFontData()[0];
		double zoom = getAbsoluteScale() / graphics.getAbsoluteScale();
		int height = (int) (data.getHeight() * zoom);
		if (height > 0) {
			data.setHeight(height);
			graphics.setFont(FontRegistry.getInstance().getFont(Display.getCurrent(), data));
		}
	}

}
