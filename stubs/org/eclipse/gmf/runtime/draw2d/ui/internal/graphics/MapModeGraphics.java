/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ScaledGraphics;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

/**
 * Graphics taking logical units and drawing them on device graphics, scaled by the map mode's
 * pixels per logical unit.
 */
public class MapModeGraphics extends ScaledGraphics {

	/** Large enough that the factor keeps its fraction after the int conversion. */
	private static final int UNITS = 100000;

	public MapModeGraphics(Graphics graphics, IMapMode mapMode) {
		super(graphics);
		// The identity mode gives 1.
		scale(mapMode.LPtoDP(UNITS) / (double) UNITS);
	}
}
