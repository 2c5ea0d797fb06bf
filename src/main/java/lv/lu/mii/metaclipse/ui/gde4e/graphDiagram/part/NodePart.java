/*
 * Edit part base for graph nodes that binds a Node model element to a NodeFigure and keeps the two
 * in sync. EMF notifications arrive in notifyChanged. It picks whether to refresh connections,
 * children or style, always refreshes visuals, and may then walk up to refit top-level composite
 * ancestors. Styling is inherited: refreshStyle takes line and background colors from the nearest
 * ancestor NodePart that defines them and pushes the result down to every child NodePart. Anchors
 * come from the figure, either its default anchor or the one nearest a request location. Outgoing
 * and incoming model edges become this part's source and target connections.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import java.util.List;

import lv.lu.mii.metaclipse.core.util.ColorUtil;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.Shape;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.NodeFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.DiagramElementDeletingPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.EdgeCreatingPolicy;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.swt.graphics.Color;

/**
 * The Class NodePart.
 */
public abstract class NodePart extends GraphicalPart implements NodeEditPart
{

    /** The executing resize. */
    private boolean executingResize;

    /**
     * Runs after super.activate(). It applies the style once so the content pane has colors before
     * any notification arrives, and refreshStyle reads the parent chain to inherit them.
     */
    @Override
    public void activate()
    {
        super.activate();
        refreshStyle();
    }

    /**
     * Child figures go into the NodeFigure's content pane rather than onto the outer figure, so
     * the figure must be a NodeFigure or this cast fails.
     */
    @Override
    public IFigure getContentPane()
    {
        return ((NodeFigure) getFigure()).getContentPane();
    }

    @Override
    public IFigure getFigure()
    {
        return super.getFigure();
    }

    /**
     * Gets the node.
     *
     * @return the node
     */
    public Node getNode()
    {
        return (Node) getModel();
    }

    /**
     * Returns the default anchor of the node figure.
     */
    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection)
    {
        return getNodeFigure().getConnectionAnchor("");
    }

    /**
     * Returns the source anchor nearest to the request location, if the
     * request carries one.
     */
    public ConnectionAnchor getSourceConnectionAnchor(Request request)
    {
        // A reconnect hands the figure a copy of the request location, while a plain drop request
        // passes the location object itself; both pick the source anchor nearest that point.
        if (request instanceof ReconnectRequest)
        {
            Point pt = ((DropRequest) request).getLocation().getCopy();
            return getNodeFigure().getSourceConnectionAnchorAt(pt);
        } else if (request instanceof DropRequest)
        {
            return getNodeFigure().getSourceConnectionAnchorAt(
                ((DropRequest) request).getLocation());
        }
        // Any other request passes null as the point.
        return getNodeFigure().getSourceConnectionAnchorAt(null);
    }

    /**
     * Returns the default anchor of the node figure.
     */
    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection)
    {
        return getNodeFigure().getConnectionAnchor("");
    }

    /**
     * Returns the target anchor nearest to the request location, if the
     * request carries one.
     */
    public ConnectionAnchor getTargetConnectionAnchor(Request request)
    {
        if (request instanceof ReconnectRequest)
        {
            Point pt = ((DropRequest) request).getLocation().getCopy();
            return getNodeFigure().getTargetConnectionAnchorAt(pt);
        } else if (request instanceof DropRequest)
        {
            return getNodeFigure().getTargetConnectionAnchorAt(
                ((DropRequest) request).getLocation());
        }
        return getNodeFigure().getTargetConnectionAnchorAt(null);
    }

    /**
     * Answers true only when the queried type object is itself a Label instance; any other type,
     * including null, gives false.
     */
    @Override
    public boolean isAdapterForType(Object type)
    {
        return type instanceof Label;
    }

    /**
     * Checks if is executing resize.
     *
     * @return true, if is executing resize
     */
    public boolean isExecutingResize()
    {
        return executingResize;
    }

    @Override
    public void notifyChanged(Notification notification)
    {
        // The feature ID is resolved relative to DiagramElement. The branches below are exclusive,
        // so a change to an edge list refreshes only those connections and not children or style.
        int featureId = notification.getFeatureID(DiagramElement.class);
        Object feature = notification.getFeature();

        // outgoing edges
        if (featureId == 5)
        {
            refreshSourceConnections();
        // incoming edges
        } else if (featureId == 6)
        {
            refreshTargetConnections();
        } else if (notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.REMOVE)
        {
            // Any other add or remove rebuilds the child edit parts, and style is then not
            // refreshed in this call.
            refreshChildren();
        } else if (feature != null)
        {
            // Only color, shape and line features restyle the figure: a line width change reaches
            // refreshStyle, a location change does not.
            if (feature.equals(GraphDiagramPackage.Literals.NODE__BACKGROUND_COLOR)
                || feature.equals(GraphDiagramPackage.Literals.NODE__SHAPE_TYPE)
                || feature.equals(GraphDiagramPackage.Literals.NODE__SHAPE3_DSTYLE)
                || feature.equals(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_COLOR)
                || feature.equals(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_STYLE)
                || feature.equals(GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_WIDTH))
            {
                refreshStyle();
            }
        }

        refreshVisuals();

        if (feature != null)
        {
            // Size, location, fit-to-children and background color changes skip the ancestor
            // refit, as does a notification with no feature; any other feature change, such as
            // line style, triggers it.
            if (!GraphDiagramPackage.Literals.NODE__SIZE.equals(feature)
                && !GraphDiagramPackage.Literals.NODE__LOCATION.equals(feature)
                && !GraphDiagramPackage.Literals.NODE__FIT_TO_CHILDREN.equals(feature)
                && !GraphDiagramPackage.Literals.NODE__BACKGROUND_COLOR.equals(feature))
            {
                refreshAutosize();
            }
        }
    }

    /**
     * Sets the executing resize.
     *
     * @param executingResize the new executing resize
     */
    public void setExecutingResize(boolean executingResize)
    {
        this.executingResize = executingResize;
    }

    @Override
    public void setSelected(int value)
    {
        super.setSelected(value);
        getFigure().repaint();
    }

    @Override
    protected void createEditPolicies()
    {
        Node node = getNode();

        // Labels and non-selectable nodes get no edge-creation policy, so edges can neither start
        // nor end on them through this part.
        if (node.isSelectable() && !(node instanceof Label))
        {
            installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new EdgeCreatingPolicy());
        }

        installEditPolicy(EditPolicy.COMPONENT_ROLE, new DiagramElementDeletingPolicy());
        // Deletion is installed for every node; LAYOUT_ROLE is set to null so no layout policy
        // handles this part's children.
        installEditPolicy(EditPolicy.LAYOUT_ROLE, null);
    }

    @Override
    protected List<Edge> getModelSourceConnections()
    {
        // GEF builds source connection parts from this list, so each outgoing Edge gets a matching
        // connection edit part.
        return getNode().getOutgoingEdge();
    }

    @Override
    protected List<Edge> getModelTargetConnections()
    {
        return getNode().getIncomingEdge();
    }

    /**
     * Gets the node figure.
     *
     * @return the node figure
     */
    private NodeFigure getNodeFigure()
    {
        return (NodeFigure) getFigure();
    }

    /**
     * Refresh autosize.
     */
    private void refreshAutosize()
    {
        // Walks from this part up to the root and refits a part only if it is a CompositeNodePart
        // sitting directly in a DiagramPart whose node fits to children. Example: for a node
        // inside composite C inside diagram D, C's visuals are refreshed if C fits to children,
        // while a composite nested in another composite is skipped.
        EditPart parent = this;

        do
        {
            if (parent != null && parent.getParent() instanceof DiagramPart
                && parent instanceof CompositeNodePart)
            {
                CompositeNodePart cParent = (CompositeNodePart) parent;

                Node node = cParent.getNode();

                if (node.isFitToChildren())
                {
                    cParent.refreshVisuals();
                }
            }

            parent = parent.getParent();
        } while (parent != null);
    }

    /**
     * Refresh style.
     */
    void refreshStyle()
    {
        Node node = getNode();
        getNodeFigure().refreshStyle(node);
        Shape pane = getNodeFigure().getContentPane();

        // If the node's own line color converts to null, the loop climbs parents and takes the
        // first NodePart ancestor whose color converts, passing over other parts. Example: an
        // uncolored node inside a composite with a red line color draws red lines.
        Color color = ColorUtil.getSWTColorFromColor(node.getLineColor());
        EditPart parent = this;

        while (parent.getParent() != null && color == null)
        {
            parent = parent.getParent();

            if (parent instanceof NodePart)
            {
                color =
                    ColorUtil.getSWTColorFromColor(((NodePart) parent).getNode().getLineColor());
            }
        }
        // With no color anywhere up the chain, the content pane falls back to black lines.
        if (color == null)
        {
            pane.setForegroundColor(ColorConstants.black);
        } else
        {
            pane.setForegroundColor(color);
        }

        // Same search for the background, with white as the fallback.
        color = ColorUtil.getSWTColorFromColor(node.getBackgroundColor());
        parent = this;

        while (parent.getParent() != null && color == null)
        {
            parent = parent.getParent();

            if (parent instanceof NodePart)
            {
                color =
                    ColorUtil.getSWTColorFromColor(((NodePart) parent).getNode().getBackgroundColor());
            }
        }

        if (color == null)
        {
            pane.setBackgroundColor(ColorConstants.white);
        } else
        {
            pane.setBackgroundColor(color);
        }

        // Recursing into child NodeParts pushes a changed ancestor color down to descendants that
        // inherit it; without this they keep the old color until their own style refreshes.
        for (Object obj : this.getChildren())
        {
            if (obj instanceof NodePart)
            {
                ((NodePart) obj).refreshStyle();
            }
        }
    }

}
