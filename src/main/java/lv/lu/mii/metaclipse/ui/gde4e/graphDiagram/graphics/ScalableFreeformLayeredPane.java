package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.graphics;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.MapModeGraphics;
import org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode.IMapModeHolder;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;

/**
 * This layer can be scaled by setting a scale factor expressed as a DOUBLE.
 * All the children of <code>this</code> will be effected by the scale (if they
 * honor their bounds information). This layer actually performs the
 * transformation by using a subclass of Graphics: {@link ScaledGraphicsEx}and
 * the {@link MapModeGraphics} classes.
 */
public class ScalableFreeformLayeredPane extends org.eclipse.draw2d.ScalableFreeformLayeredPane implements IMapModeHolder, ZoomListener {

	/** The mapmode that maps logical int 'pixels' to some physical unit */
	private IMapMode mm;
	
	/**
	 * Tells whether anti-aliasing of graphics is turned on or off.
	 * <p>Anti-aliasing gives better visual quality of the picture and is on by default.</p> 
	 */
	private boolean antiAlias = true;
	
	/**
	 * Constructs a ScalableLayeredPane and sets the current MapMode. The
	 * ScalableLayeredPane is frequently or usually the primary pane for the
	 * application.
	 * 
	 * @param mm
	 *            the specific MapMode to use
	 */
	public ScalableFreeformLayeredPane(IMapMode mm) {
		this.mm = mm;
	}

	/**
	 * Convenience method to return LP metric coordinate for the given DP
	 * metric coordinate.
	 * 
	 * @param deviceUnit
	 *            the DP coordinate
	 * @return the LP coordinate
	 */
	public int DPtoLP(int deviceUnit) {
		return getMapMode().DPtoLP(deviceUnit);
	}

	/**
	 * Convenience method to return mutated <code>Translatable</code> in LP
	 * metric coordinates for the given mutated <code>Translatable</code> in
	 * DP metric coordinates.
	 * 
	 * @param t
	 *            <code>Translatable</code> in DP coordinates
	 * @return the <code>Translatable</code> in LP coordinates
	 */
	public Translatable DPtoLP(Translatable t) {
		return getMapMode().DPtoLP(t);
	}

	/**
	 * Returns the currently used client area. The current IMapMode is used to
	 * convert the area. <code>Null</code> may be passed in and one will be
	 * created.
	 * 
	 * @param rect
	 *            the rectangle to change to client area
	 * @return <code>rect</code> for convenience
	 */
	public Rectangle getClientArea(Rectangle rect) {
		// The superclass fills rect in device units. It is then converted in place to logical
		// units, and the same object is returned.
		super.getClientArea(rect);
		getMapMode().DPtoLP(rect);
		return rect;
	}

	/**
	 * Returns the current MapMode.
	 * 
	 * @return the current MapMode
	 */
	public IMapMode getMapMode() {
		return mm;
	}

	/**
	 * Convenience method to return DP metric coordinate for the given LP
	 * metric coordinate.
	 * 
	 * @param logicalUnit
	 *            the LP coordinate
	 * @return the DP coordinate
	 */
	public int LPtoDP(int logicalUnit) {
		return getMapMode().LPtoDP(logicalUnit);
	}

	/**
	 * Convenience method to return mutated <code>Translatable</code> in DP
	 * metric coordinates for the given mutated <code>Translatable</code> in
	 * LP metric coordinates.
	 * 
	 * @param t
	 *            <code>Translatable</code> in LP coordinates
	 * @return the <code>Translatable</code> in DP coordinates
	 */
	public Translatable LPtoDP(Translatable t) {
		return getMapMode().LPtoDP(t);
	}

	/**
	 * Sets antiAlias status to <tt>true</tt> or <tt>false</tt>.
	 * 
	 * @param antiAliasValue
	 *            (<tt>true</tt> or <tt>false</tt>)
	 */
	public void setAntiAlias(boolean antiAliasValue) {
		this.antiAlias = antiAliasValue;
		// Repaints so the new setting takes effect on the next paint.
		super.repaint();
	}

	/**
	 * Takes absolute coordinates and makes them into DP relative coordinates.
	 * <br>
	 * The result is an additional translation that is a function of the inverse
	 * of the current scale.
	 * 
	 * @param <code>Translatable</code> t the absolute Translatable
	 */
	public void translateFromParent(Translatable t) {
		super.translateFromParent(t);
		// Mutates t in place: the superclass translation first, then the device-to-logical
		// conversion.
		getMapMode().DPtoLP(t);
	}

	/**
	 * Takes relative coordinates and makes them into absolute coordinates.
	 * <br>
	 * The result is a translation that is a function of the current scale.
	 * 
	 * @param <code>Translatable</code> t the relative Translatable
	 */
	public void translateToParent(Translatable t) {
		super.translateToParent(t);
		// Mutates t in place: the superclass translation first, then the logical-to-device
		// conversion.
		getMapMode().LPtoDP(t);
	}
	
	public void zoomChanged(double zoom) {
		// Any fonts cached by ScaledGraphicsEx are reset on every zoom change. The zoom value
		// itself is not used.
		ScaledGraphicsEx.resetFontCache();
	}//zoomChanged
	
	/**
	 * Factory method for creating the MapModeGraphics utilized by this
	 * ScalableLayeredPane.
	 * 
	 * @param graphics
	 *            the DP Graphics object
	 * @return The MapModeGraphics
	 */
	protected MapModeGraphics createMapModeGraphics(Graphics graphics) {
		return new MapModeGraphics(graphics, getMapMode());
	}
	
	/**
	 * Factory method for creating the ScaledGraphicsEx utilized by this
	 * ScalableLayeredPane
	 * 
	 * @param gMM
	 *            The MapMode graphics that will be used by the
	 *            ScaledGraphicsEx
	 * @return The ScaleGraphicsEx
	 * @see lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.graphics.ScaledGraphicsEx
	 */
	protected ScaledGraphicsEx createScaledGraphics(MapModeGraphics gMM) {
		return new ScaledGraphicsEx(gMM);
	}

	/**
	 * @see org.eclipse.draw2d.Figure#paintClientArea(org.eclipse.draw2d.Graphics)
	 */	
	protected void paintClientArea(Graphics graphics) {
        // Anti-aliasing is turned on only for SWTGraphics with antiAlias set. In every other case
        // it is switched off if it was on.
        if(graphics instanceof SWTGraphics && antiAlias) {
            graphics.setAntialias(SWT.ON);
        } else if(graphics.getAntialias() == SWT.ON) {
        	graphics.setAntialias(SWT.OFF);
        }
		MapModeGraphics gMM = createMapModeGraphics(graphics);
		// The state is pushed before the empty-children check, so each path must pop it exactly
		// once. The early return pops it itself.
		gMM.pushState();
		if (getChildren().isEmpty()) {
			gMM.popState();
			return;
		}

		try {
			// At scale 1, children are painted straight through the map-mode graphics, without a
			// ScaledGraphicsEx.
			if (getScale() == 1) {
				super.paintClientArea(gMM);
			} else {
				ScaledGraphicsEx g = createScaledGraphics(gMM);
				// With no border, or an opaque one, no extra clip is set. Otherwise painting is
				// clipped to the bounds minus the insets.
				boolean optimizeClip =
					getBorder() == null || getBorder().isOpaque();
				if (!optimizeClip)
					g.clipRect(getBounds().getCropped(getInsets()));
	
				g.scale(getScale());
				g.pushState();
				// Only children are painted on the scaled path; the superclass client-area
				// painting is not called here.
				paintChildren(g);
				// The scaled graphics are disposed first, then gMM is restored to the pushed state
				// without popping it. The final popState removes it.
				g.dispose();
				gMM.restoreState();
			}
		} catch (SWTException e) {
			// An SWTException is printed and swallowed so the closing popState still runs.
			e.printStackTrace(System.err);
		}//catch
		
		gMM.popState();
	}//paintClientArea

}//class
