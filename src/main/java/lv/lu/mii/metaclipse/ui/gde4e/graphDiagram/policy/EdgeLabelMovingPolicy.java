/*
 * Layout policy on edges that lets their labels be dragged but not resized. A move request becomes
 * one MoveLabelCommand per LabelPart, each taking the drag delta as converted by that label's
 * locator. The commands are combined into one compound command.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import java.util.List;

import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.MoveLabelCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.LabelPart;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Enables the moving of edge labels.
 */
public class EdgeLabelMovingPolicy extends LayoutEditPolicy
{

    @Override
    protected EditPolicy createChildEditPolicy(final EditPart child)
    {
        // Children get move handles only, with no resize handles.
        return new NonResizableEditPolicy();
    }

    @Override
    protected Command getCreateCommand(final CreateRequest request)
    {
        return null;
    }

    @Override
    protected Command getMoveChildrenCommand(final Request request)
    {
        final CompoundCommand move = new CompoundCommand();
        final List<?> children = ((GroupRequest) request).getEditParts();
        // One delta for the whole drag is shared by every label, and parts that are not LabelParts
        // are skipped.
        final Point moveDelta = ((ChangeBoundsRequest) request).getMoveDelta();
        for (int i = 0; i < children.size(); i++)
        {
            final GraphicalEditPart child = (GraphicalEditPart) children.get(i);
            if (child instanceof LabelPart)
            {
                move.add(createMoveCommand(request, child, moveDelta));
            }
        }
        // unwrap returns the lone command itself when one label moves, and GEF's unexecutable
        // command when none did.
        return move.unwrap();
    }

    private Command createMoveCommand(final Request request, final GraphicalEditPart child,
        final Point moveDelta)
    {
        if (!(child instanceof LabelPart))
        {
            return null;
        }

        final LabelPart part = (LabelPart) child;

        final MoveLabelCommand command = new MoveLabelCommand();
        command.setModel(part.getNode());

        // The raw drag delta is passed through the label's locator, and the command stores the
        // converted value.
        command.setMoveDelta(part.getLocator().getRealDelta(moveDelta));

        return command;

    }

}
