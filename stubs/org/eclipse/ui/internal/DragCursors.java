/*
 * Stand-in for DragCursors of the Eclipse 3.x workbench, which GEF 3.2's palette flyout calls and
 * the 4.31 workbench no longer has; written from GEF's calls. host/run.sh adds it to the
 * workbench as a fragment.
 */
package org.eclipse.ui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

/**
 * The drag cursors that GEF 3.2's palette flyout asks for while the palette is dragged to a side
 * (0: no dock here, 1: left, 2: right); they are the display's system cursors.
 */
public final class DragCursors {

	private DragCursors() {
	}

	public static Cursor getCursor(int cursor) {
		int style;
		switch (cursor) {
			case 1:
				style = SWT.CURSOR_SIZEW;
				break;
			case 2:
				style = SWT.CURSOR_SIZEE;
				break;
			default:
				style = SWT.CURSOR_NO;
		}
		return Display.getCurrent().getSystemCursor(style);
	}
}
