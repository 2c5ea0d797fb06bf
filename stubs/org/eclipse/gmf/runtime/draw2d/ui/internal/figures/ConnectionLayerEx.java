/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.figures;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.ForestRouter;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.OrthogonalRouter;

/**
 * Connection layer holding one router of each routing style, shared by its connections.
 */
public class ConnectionLayerEx extends ConnectionLayer {

	private ConnectionRouter obliqueRouter;
	private ConnectionRouter rectilinearRouter;
	private ConnectionRouter treeRouter;

	/** Straight lines through the bendpoints. */
	public ConnectionRouter getObliqueRouter() {
		if (obliqueRouter == null)
			obliqueRouter = new BendpointConnectionRouter();
		return obliqueRouter;
	}

	/** Horizontal and vertical lines through the bendpoints. */
	public ConnectionRouter getRectilinearRouter() {
		if (rectilinearRouter == null)
			rectilinearRouter = new OrthogonalRouter();
		return rectilinearRouter;
	}

	/** Connections sharing a target join into a tree. */
	public ConnectionRouter getTreeRouter() {
		if (treeRouter == null)
			treeRouter = new ForestRouter();
		return treeRouter;
	}
}
