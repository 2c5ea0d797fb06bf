/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.gef.ui.internal.editpolicies;

/**
 * How the segments of a connection may be edited.
 */
public enum LineMode {
	/** Segments at any angle. */
	OBLIQUE,
	/** Horizontal and vertical segments, each movable on its own. */
	ORTHOGONAL_FREE,
	/** Horizontal and vertical segments, moved together with the connection's neighbours. */
	ORTHOGONAL_CONSTRAINED
}
