/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.gef.ui.internal.l10n;

import org.eclipse.swt.graphics.Cursor;

/**
 * Cursors shown over connections, taken from draw2d's cursors.
 */
public class Cursors {

	/** Over a segment that can be dragged as a whole. */
	public static final Cursor CURSOR_SEG_MOVE = org.eclipse.draw2d.Cursors.SIZEALL;

	/** Over a segment where dragging adds a bendpoint. */
	public static final Cursor CURSOR_SEG_ADD = org.eclipse.draw2d.Cursors.CROSS;
}
