/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.gef.ui.internal.tools;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.SelectEditPartTracker;

/**
 * Drag tracker of connections: a click selects the connection.
 */
public class SelectConnectionEditPartTracker extends SelectEditPartTracker {

	public SelectConnectionEditPartTracker(EditPart owner) {
		super(owner);
	}
}
