/*
 * Component policy that answers a delete request with a DeleteDiagramElementCommand for the host's
 * model element.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.DeleteDiagramElementCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.NodePart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * EditPolicy to delete a DiagramElement
 */
public class DiagramElementDeletingPolicy extends ComponentEditPolicy {

    @Override
    protected Command createDeleteCommand(GroupRequest request) {
        // The host is cast to NodePart, so this policy works only on node parts; any other host
        // throws ClassCastException.
        NodePart nodePart = (NodePart) getHost();
        DeleteDiagramElementCommand deleteCmd = new DeleteDiagramElementCommand();
        deleteCmd.setElement((DiagramElement) nodePart.getModel());
        return deleteCmd;
    }

}
