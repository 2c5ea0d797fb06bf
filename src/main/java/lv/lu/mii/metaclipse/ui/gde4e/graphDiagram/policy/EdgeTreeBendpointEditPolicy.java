/*
 * Bendpoint policy for tree-routed edges that keeps sibling connections of the same tree in step.
 * A static map from each active connection figure to its edit part is filled on activate and
 * emptied on deactivate. When bendpoints change, the base command is chained with bendpoint
 * commands for every other registered connection that the ForestRouter's tree router holds for
 * this connection.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import lv.lu.mii.metaclipse.model.graphDiagram.Edge;

import org.eclipse.draw2d.Connection;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.BendpointRequest;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.ForestRouter;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.TreeRouter;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.LineMode;

/**
 * Extends EdgeBendpointEditPolicy to support tree connection routing: the
 * other connections of the same tree are updated along with this one.
 */
public class EdgeTreeBendpointEditPolicy extends EdgeBendpointEditPolicy
{

    /** The connections. */
    private static Map<Connection, EditPart> connections =
        new HashMap<Connection, EditPart>();

    /**
     * Instantiates a new edge tree bendpoint edit policy.
     */
    public EdgeTreeBendpointEditPolicy()
    {
        super(LineMode.ORTHOGONAL_CONSTRAINED);
    }

    @Override
    public void activate()
    {
        // A connection is registered only while its policy is active. The map is static, so it is
        // shared by every instance of this policy.
        connections.put(getConnection(), getHost());
        super.activate();
    }

    @Override
    public void deactivate()
    {
        connections.remove(getConnection());
        super.deactivate();
    }

    @Override
    protected Command getBendpointsChangedCommand(BendpointRequest request)
    {
        // A null base command means the request is refused, and then no sibling is updated either.
        Command cmd = super.getBendpointsChangedCommand(request);
        if (cmd == null)
        {
            return null;
        }
        if (getConnection().getConnectionRouter() instanceof ForestRouter)
        {
            ForestRouter forestRouter =
                (ForestRouter) getConnection().getConnectionRouter();
            TreeRouter treeRouter = forestRouter.getSubRouter(getConnection());
            if (treeRouter != null)
            {
                List<?> connList = treeRouter.getConnectionList();
                for (ListIterator<?> li = connList.listIterator(); li.hasNext();)
                {
                    Connection conn = (Connection) li.next();
                    if (conn.equals(getConnection()))
                    {
                        continue;
                    }
                    // Tree members whose policy is not active have no entry and are left
                    // unchanged.
                    EditPart connectionEP = connections.get(conn);
                    if (connectionEP == null)
                    {
                        continue;
                    }
                    Edge connectionEdge = (Edge) connectionEP.getModel();
                    // Each sibling's command comes from the inherited helper for that connection
                    // and its Edge. It is chained onto the running command, so executing or
                    // undoing the result covers the whole tree.
                    Command connectionCmd = getBendpointsChangedCommand(conn, connectionEdge);
                    if (connectionCmd != null)
                    {
                        cmd = cmd.chain(connectionCmd);
                    }
                }
                return cmd;
            }
        }
        // Without a ForestRouter, or with no tree for this connection, the base command is
        // returned alone.
        return cmd;
    }

}
