/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.PolylineConnection;

/**
 * The connection figure of diagram edges. METAclipse uses only what PolylineConnection offers.
 */
public class PolylineConnectionEx extends PolylineConnection {
}
