/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.routers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;

/**
 * Groups the connections routed by it by their target figure; each group is one tree, routed by
 * its own TreeRouter. The routing constraints (bendpoints) are kept here.
 */
public class ForestRouter extends OrthogonalRouter {

	private Map<IFigure, TreeRouter> treesByTarget = new HashMap<IFigure, TreeRouter>();
	private Map<Connection, TreeRouter> treesByConnection = new HashMap<Connection, TreeRouter>();

	/** The tree the connection was last routed in, or null. */
	public TreeRouter getSubRouter(Connection conn) {
		return treesByConnection.get(conn);
	}

	public void remove(Connection conn) {
		leaveTree(conn);
		super.remove(conn);
	}

	/** Moves the connection into the tree of its current target, then routes it there. */
	public void route(Connection conn) {
		IFigure target = conn.getTargetAnchor().getOwner();
		TreeRouter tree = treesByTarget.get(target);
		if (tree == null) {
			tree = new TreeRouter();
			treesByTarget.put(target, tree);
		}
		if (treesByConnection.get(conn) != tree) {
			leaveTree(conn);
			tree.getConnectionList().add(conn);
			treesByConnection.put(conn, tree);
		}
		tree.route(conn);
	}

	/** Takes the connection out of its tree; a tree left empty is dropped. */
	private void leaveTree(Connection conn) {
		TreeRouter tree = treesByConnection.remove(conn);
		if (tree == null)
			return;
		tree.getConnectionList().remove(conn);
		if (tree.getConnectionList().isEmpty())
			treesByTarget.values().remove(tree);
	}
}
