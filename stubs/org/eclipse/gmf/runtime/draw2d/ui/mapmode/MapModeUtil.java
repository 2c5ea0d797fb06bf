/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

/**
 * Gives the map mode of figures that have none of their own.
 */
public class MapModeUtil {

	/** The default map mode: pixels. */
	public static IMapMode getMapMode() {
		return MapModeTypes.IDENTITY_MM;
	}
}
