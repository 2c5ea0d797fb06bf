/*
 * Layout policy for diagram containers that turns moves, resizes and cross-container drops into
 * model commands. A drop from another container goes through getAddCommand, which records the
 * dragged parts' shared parent in root. Super then builds a RelocateCommand per child through
 * createAddCommand. In-place moves and resizes become MoveResizeNodeCommands, and every child gets
 * resize handles. Creation and dependent deletion are answered with no command here.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import java.util.Iterator;
import java.util.List;

import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.MoveResizeNodeCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.RelocateCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.SubDiagramFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramPart;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.NodePart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

public class DiagramXYLayoutEditPolicy extends XYLayoutEditPolicy
{

    /**
     * Common parent of the parts in the current add request. It is set by getAddCommand and read
     * by createAddCommand, so it only holds a meaningful value during that call.
     */
    private EditPart root;

    @Override
    protected Command createAddCommand(final EditPart child, final Object constraint)
    {
        // Relies on root having been set by getAddCommand for this same request; it passes the
        // child, the new container, the target bounds and root's model.
        return new RelocateCommand((DiagramElement) child.getModel(),
            (DiagramElement) getHost().getModel(), (Rectangle) constraint,
            (DiagramElement) root.getModel());
    }

    @Override
    protected Command createChangeConstraintCommand(final EditPart child, final Object constraint)
    {
        // Children that are not NodeParts get a null command, so GEF treats their move or resize
        // as not allowed.
        MoveResizeNodeCommand command = null;
        if (child instanceof NodePart)
        {
            final NodePart part = (NodePart) child;
            command = new MoveResizeNodeCommand();
            command.setModel(part.getNode());

            command.setNodePart(part);

            final Dimension currentSize = part.getFigure().getSize();

            Rectangle newConstraint = (Rectangle) constraint;

            final Point location = GeneralFactory.eINSTANCE.createPoint();
            location.setX(newConstraint.x);
            location.setY(newConstraint.y);
            command.setLocation(location);
            Point size = part.getNode().getSize();
            // The model's existing size object is reused unless the figure's current size differs
            // from the constraint. Example: a 100x50 figure moved to (20,30) with a 100x50
            // constraint keeps the model size, while a 120x50 constraint creates a new size point
            // (120,50).
            if (currentSize.width != newConstraint.width
                || currentSize.height != newConstraint.height)
            {
                size = GeneralFactory.eINSTANCE.createPoint();

                size.setX(newConstraint.width);
                size.setY(newConstraint.height);
            }
            command.setSize(size);

        }
        return command;
    }

    @Override
    protected EditPolicy createChildEditPolicy(final EditPart child)
    {
        return new ResizableEditPolicy();
    }

    @Override
    protected Command getAddCommand(final Request generic)
    {
        final ChangeBoundsRequest request = (ChangeBoundsRequest) generic;
        final List<?> editParts = request.getEditParts();
        // Reset for each request. If any dragged part has a different parent from the first one,
        // null is returned and the whole drop is refused, so parts from two composites cannot be
        // dropped together.
        root = null;
        for (final Iterator iterator = editParts.iterator(); iterator.hasNext();)
        {
            final EditPart ep = (EditPart) iterator.next();
            if (root == null)
            {
                root = ep.getParent();
            }
            if (ep.getParent() == root)
            {
                continue;
            } else
            {
                return null;
            }
        }
        return super.getAddCommand(request);
    }

    @Override
    protected Command getCreateCommand(CreateRequest request)
    {
        return null;
    }

    @Override
    protected Command getDeleteDependantCommand(Request request)
    {
        return null;
    }

    @Override
    protected void showSizeOnDropFeedback(CreateRequest request)
    {
        // Inside a SubDiagramFigure the point is first made absolute through its content pane. It
        // is then converted, along with the size, into the feedback figure's coordinates before
        // the creation offset expands the bounds.
        org.eclipse.draw2d.geometry.Point p =
            new org.eclipse.draw2d.geometry.Point(request.getLocation().getCopy());
        IFigure feedback = getSizeOnDropFeedback(request);

        IFigure diagram = ((DiagramPart) getHost()).getFigure();

        if (diagram instanceof SubDiagramFigure)
        {
            ((SubDiagramFigure) diagram).getContentPane().translateToAbsolute(p);
        }

        feedback.translateToRelative(p);
        Dimension size = request.getSize().getCopy();
        feedback.translateToRelative(size);
        feedback.setBounds(new Rectangle(p, size).expand(getCreationFeedbackOffset(request)));
    }

}
