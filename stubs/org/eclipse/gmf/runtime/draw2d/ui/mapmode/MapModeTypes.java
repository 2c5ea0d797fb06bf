/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.geometry.Translatable;

/**
 * The map modes on offer.
 */
public class MapModeTypes {

	/** One logical unit is one pixel: every conversion leaves its value as it is. */
	public static final IMapMode IDENTITY_MM = new IMapMode() {

		public int DPtoLP(int deviceUnit) {
			return deviceUnit;
		}

		public Translatable DPtoLP(Translatable t) {
			return t;
		}

		public int LPtoDP(int logicalUnit) {
			return logicalUnit;
		}

		public Translatable LPtoDP(Translatable t) {
			return t;
		}
	};
}
