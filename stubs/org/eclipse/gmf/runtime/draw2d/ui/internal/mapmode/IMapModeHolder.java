/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode;

import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

/**
 * A map mode that converts through the map mode it holds.
 */
public interface IMapModeHolder extends IMapMode {

	IMapMode getMapMode();
}
