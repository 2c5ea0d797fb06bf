/*
 * Edit part that shows a Diagram model as a non-selectable, opaque freeform layer whose children
 * are the diagram's elements. Node creation and XY layout policies handle drops and moves, and any
 * model notification simply rebuilds the child parts.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import java.util.List;

import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.DiagramXYLayoutEditPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.NodeCreatingPolicy;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;

/**
 * The Class SwimlanePart.
 */
public class SwimlanePart extends DiagramPart
{

    @Override
    public Diagram getDiagram()
    {
        return (Diagram) getModel();
    }

    @Override
    public boolean isAdapterForType(final Object type)
    {
        return type instanceof Diagram;
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

    @Override
    public void notifyChanged(final Notification notification)
    {
        // Every notification, whatever its feature, rebuilds children only; the layer's own
        // visuals are not refreshed here.
        refreshChildren();
    }

    @Override
    protected void createEditPolicies()
    {
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new NodeCreatingPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramXYLayoutEditPolicy());
    }

    @Override
    protected IFigure createFigure()
    {
        // A freeform layer with a freeform layout lets children sit at any coordinates, including
        // negative ones.
        Figure f = new FreeformLayer();
        f.setLayoutManager(new FreeformLayout());
        f.setOpaque(true);

        return f;
    }

    @Override
    protected List<DiagramElement> getModelChildren()
    {
        return getDiagram().getElements();
    }

}
