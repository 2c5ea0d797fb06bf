/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.geometry.Translatable;

/**
 * Converts between logical units (LP) and device pixels (DP).
 */
public interface IMapMode {

	int DPtoLP(int deviceUnit);

	/** Converts t in place and returns it. */
	Translatable DPtoLP(Translatable t);

	int LPtoDP(int logicalUnit);

	/** Converts t in place and returns it. */
	Translatable LPtoDP(Translatable t);
}
