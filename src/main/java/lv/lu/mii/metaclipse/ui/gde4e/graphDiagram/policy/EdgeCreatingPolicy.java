/*
 * Connection policy for nodes that creates edges in two steps and reroutes existing ones. The
 * first click builds a CreateEdgeCommand with the source node and palette element and stores it on
 * the request. Completing on another node fetches that same command and sets its target.
 * Reconnecting either end yields a ReconnectCommand to the new host's model.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.CreateEdgeCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.ReconnectCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.NodePart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Gives capabilities to Nodes to add Edges and to reconnect them.
 */
public class EdgeCreatingPolicy extends GraphicalNodeEditPolicy
{

    @Override
    protected Command getConnectionCompleteCommand(final CreateConnectionRequest request)
    {
        // Assumes the start command is the CreateEdgeCommand stored by getConnectionCreateCommand;
        // that same object is returned, now carrying its target.
        CreateEdgeCommand cmd = (CreateEdgeCommand) request.getStartCommand();
        cmd.setTarget(((NodePart) getHost()).getNode());
        return cmd;
    }

    @Override
    protected Command getConnectionCreateCommand(final CreateConnectionRequest request)
    {
        Object newObject = request.getNewObject();

        if (newObject instanceof PaletteElement)
        {
            CreateEdgeCommand cmd = new CreateEdgeCommand();
            cmd.setSource(((NodePart) getHost()).getNode());
            request.setStartCommand(cmd);
            cmd.setPaletteElement((PaletteElement) newObject);
            return cmd;
        }
        // Any new object that is not a PaletteElement gives no command, so no edge can start.
        return null;
    }

    @Override
    protected Command getReconnectSourceCommand(final ReconnectRequest request)
    {
        final Edge edge = (Edge) request.getConnectionEditPart().getModel();
        final JRObject target = (JRObject) request.getTarget().getModel();
        // The boolean tells the command which end moves: true here for the source, false in the
        // target variant below.
        return new ReconnectCommand(edge, target, true);
    }

    @Override
    protected Command getReconnectTargetCommand(final ReconnectRequest request)
    {
        final Edge edge = (Edge) request.getConnectionEditPart().getModel();
        final JRObject target = (JRObject) request.getTarget().getModel();
        return new ReconnectCommand(edge, target, false);
    }
}
