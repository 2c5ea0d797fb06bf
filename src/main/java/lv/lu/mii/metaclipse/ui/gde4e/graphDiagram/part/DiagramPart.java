/*
 * Acts as the edit part for a graph diagram, either at top level with a DiagramFigure or nested
 * inside a node's part with a SubDiagramFigure that fills the node. Only the diagram's Node
 * elements become child parts. Model notifications, moves of child figures, and scroll or extent
 * changes all lead to refreshConnections. That method queues at most one asynchronous refresh at a
 * time. When the refresh runs, only a nested diagram does real work: ConnectionRefreshMgr shows or
 * hides each edge depending on whether its ends lie inside the visible sub-diagram area.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.DiagramFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.SubDiagramFigure;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.DiagramXYLayoutEditPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.NodeCreatingPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.widgets.Display;

public class DiagramPart extends GraphicalPart implements PropertyChangeListener {

	/**
	 * Created lazily by getConnectionRefreshMgr through the overridable
	 * createConnectionRefreshMgr.
	 */
	private ConnectionRefreshMgr _crMgr;
	/**
	 * Set when a refresh is posted and cleared when it runs, so a burst of requests collapses into
	 * one run.
	 */
	private boolean _refreshQueued = false;

	@Override
	public void activate() {
		super.activate();
		// A nested diagram also listens to its owning Node, so that node's size and location
		// changes reach notifyChanged; deactivate removes this adapter again.
		if (getParent() instanceof NodePart) {
			((Node) getParent().getModel()).eAdapters().add(this);
		}
	}

	@Override
	public void addNotify() {
		// Registered before super.addNotify, so children created during the initial refresh
		// already get the figure listener through childAdded.
		addEditPartListener(editpartListener);
		super.addNotify();
	}

	@Override
	public void deactivate() {
		super.deactivate();
		if (getParent() instanceof NodePart) {
			((Node) getParent().getModel()).eAdapters().remove(this);
		}
	}

	@Override
	public IFigure getContentPane() {
		if (getParent() instanceof NodePart) {
			// Nested child figures go into the sub-diagram's inner pane, not directly into the
			// sub-diagram figure.
			return ((SubDiagramFigure) getFigure()).getContentPane();
		}
		return super.getContentPane();
	}

	public Diagram getDiagram() {
		return (Diagram) getModel();
	}

	@Override
	public boolean isAdapterForType(Object type) {
		return type instanceof Diagram;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	/**
	 * A size or location change, or an add, can move connection ends, so connections here and in
	 * every nested diagram are refreshed; an add also gets its part. Any other change rebuilds the
	 * child parts.
	 */
	public void notifyChanged(Notification notification) {

		final Object feature = notification.getFeature();
		if (GraphDiagramPackage.eINSTANCE.getNode_Size().equals(feature)
				|| GraphDiagramPackage.eINSTANCE.getNode_Location().equals(feature)
				|| notification != null && notification.getEventType() == Notification.ADD
				|| notification.getEventType() == Notification.ADD_MANY) {
			// Children are refreshed first, so parts for added nodes exist when the queued refresh
			// looks up edge parts.
			refreshChildren();
			refreshConnections();
			// Reaches nested DiagramParts at every depth; each one queues its own refresh.
			refreshChildConnections(this);

		} else {
			refreshChildren();
		}
	}

	public final void propertyChange(PropertyChangeEvent event) {
		// Events that arrive while the part is inactive are dropped.
		if (isActive()) {
			handlePropertyChangeEvent(event);
		}
	}

	@Override
	public void removeNotify() {
		removeEditPartListener(editpartListener);
		super.removeNotify();
	}

	protected ConnectionRefreshMgr createConnectionRefreshMgr() {
		return new ConnectionRefreshMgr();
	}

	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new NodeCreatingPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramXYLayoutEditPolicy());
	}

	@Override
	protected IFigure createFigure() {
		if (getParent() instanceof NodePart) {
			final NodePart parent = (NodePart) getParent();

			// A StackLayout on the owning node's pane makes the sub-diagram figure fill the node.
			parent.getContentPane().setLayoutManager(new StackLayout());

			final SubDiagramFigure f = new SubDiagramFigure(null, getMapMode());
			f.getContentPane().setLayoutManager(new FreeformLayout());
			// Nodes are placed by their own constraints, and LayoutAnimator animates the changes
			// in their position.
			f.getContentPane().addLayoutListener(LayoutAnimator.getDefault());
			f.setOpaque(true);
			return f;
		}
		return new DiagramFigure(getDiagram());
	}

	protected void forceRefreshConnections() {
		try {
			// A top-level diagram returns early, but the finally block still clears the flag so
			// later requests can queue; it also clears the flag if the refresh throws.
			if (!(getParent() instanceof NodePart)) {
				return;
			}
			if (isActive()) {
				getConnectionRefreshMgr().refreshConnections(this);
			}
		} finally {
			_refreshQueued = false;
		}
	}

	/**
	 * This method is final, so subclasses change how the manager is made only through
	 * createConnectionRefreshMgr.
	 */
	protected final ConnectionRefreshMgr getConnectionRefreshMgr() {
		if (_crMgr == null) {
			_crMgr = createConnectionRefreshMgr();
		}
		return _crMgr;
	}

	@Override
	protected List<DiagramElement> getModelChildren() {

		// Any non-Node element, such as an Edge, is left out; the Nodes keep the diagram's element
		// order.
		final List<DiagramElement> childNodes = new ArrayList<DiagramElement>();
		for (final DiagramElement curr : getDiagram().getElements()) {
			if (curr instanceof Node) {
				childNodes.add(curr);
			}
		}
		return childNodes;
	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent event) {
		final String pName = event.getPropertyName();
		// A draw2d RangeModel reports scrolling as "value" and resizing as "extent"; either change
		// can move edge ends into or out of view.
		if ("extent".equals(pName) || //$NON-NLS-1$
				"value".equals(pName)) {//$NON-NLS-1$
			refreshConnections();
		}
	}

	protected void refreshConnections() {
		// For example, three child figures moved in one pass call this three times, but only the
		// first call posts a runnable.
		if (!_refreshQueued) {
			_refreshQueued = true;

			// Deferred to a later turn of the SWT UI thread, so the refresh sees positions after
			// the current change has finished.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					forceRefreshConnections();
				}
			});
		}
	}

	@Override
	protected void registerVisuals() {
		super.registerVisuals();
		// Only a nested diagram registers the extra listeners; a top-level diagram stops here.
		if (!(getFigure() instanceof SubDiagramFigure)) {
			return;
		}
		((SubDiagramFigure) getFigure()).addPropertyChangeListener(this);
		final EditPartViewer viewer = getViewer();
		// Listening to both scrollbar range models lets scrolling re-check which edge ends are
		// still inside the visible area.
		if (viewer != null && viewer.getControl() instanceof FigureCanvas) {
			final FigureCanvas figureCanvas = (FigureCanvas) viewer.getControl();
			figureCanvas.getViewport().getVerticalRangeModel().addPropertyChangeListener(this);
			figureCanvas.getViewport().getHorizontalRangeModel().addPropertyChangeListener(this);
		}
	}

	@Override
	protected void unregister() {
		super.unregister();
		// This must remove exactly the listeners that registerVisuals added, under the same
		// condition.
		if (!(getFigure() instanceof SubDiagramFigure)) {
			return;
		}
		((SubDiagramFigure) getFigure()).removePropertyChangeListener(this);

		final EditPartViewer viewer = getViewer();
		if (viewer != null && viewer.getControl() instanceof FigureCanvas) {
			final FigureCanvas figureCanvas = (FigureCanvas) viewer.getControl();
			figureCanvas.getViewport().getVerticalRangeModel().removePropertyChangeListener(this);
			figureCanvas.getViewport().getHorizontalRangeModel().removePropertyChangeListener(this);
		}
	}

	/**
	 * One shared FigureListener is attached to each child figure when it is added and detached
	 * before it is removed, so moving any child node queues a connection refresh.
	 */
	private EditPartListener editpartListener = new EditPartListener.Stub() {
		private FigureListener childFigureListener = new FigureListener() {
			public void figureMoved(IFigure source) {
				refreshConnections();
			}
		};

		public void childAdded(EditPart child, int index) {
			((GraphicalEditPart) child).getFigure().addFigureListener(childFigureListener);
		}

		public void removingChild(EditPart child, int index) {
			((GraphicalEditPart) child).getFigure().removeFigureListener(childFigureListener);
		}
	};

	/**
	 * Depth-first over the whole edit-part subtree; the starting part is skipped because
	 * notifyChanged queues its own refresh.
	 */
	private void refreshChildConnections(EditPart parent) {
		final List<?> children = parent.getChildren();
		if (children != null) {
			for (final Iterator<?> it = children.iterator(); it.hasNext();) {
				final EditPart editPart = (EditPart) it.next();
				refreshChildConnections(editPart);
				if (editPart instanceof DiagramPart) {
					((DiagramPart) editPart).refreshConnections();
				}
			}
		}
	}

	// Inner classes
	public static class ConnectionRefreshMgr {

		/**
		 * Returns an empty set when there is no viewer or no diagram, or when the diagram is not a
		 * DiagramElement. Edges without a registered part are skipped.
		 */
		protected Set<EdgePart> getEdgeParts(DiagramPart dp) {
			final Set<EdgePart> edgeParts = new HashSet<EdgePart>();
			final Diagram diagram = dp.getDiagram();
			if (dp.getViewer() == null || diagram == null || !(diagram instanceof DiagramElement)) {
				return edgeParts;
			}
			@SuppressWarnings("unchecked")
			final Map<Object, EdgePart> registry = dp.getViewer().getEditPartRegistry();
			for (final Edge edge : getEdges(diagram)) {
				final EdgePart cep = registry.get(edge);
				if (cep != null) {
					edgeParts.add(cep);
				}
			}
			return edgeParts;
		}

		/**
		 * An edge between two elements of the diagram appears as both outgoing and incoming, and
		 * the set keeps one copy. Nested diagrams add their edges recursively.
		 */
		protected Set<Edge> getEdges(Diagram diagram) {
			final Set<Edge> edges = new HashSet<Edge>();
			for (final DiagramElement child : diagram.getElements()) {
				edges.addAll(child.getIncomingEdge());
				edges.addAll(child.getOutgoingEdge());
				if (child instanceof Diagram) {
					edges.addAll(getEdges((Diagram) child));
				}
			}

			return edges;
		}

		/**
		 * Includes ep itself. Returns the nearest DiagramPart ancestor, or null when ep is null or
		 * has no such ancestor.
		 */
		protected DiagramPart getOwningShapeCompartment(EditPart ep) {
			EditPart walker = ep;
			while (walker != null) {
				if (walker instanceof DiagramPart) {
					break;
				}
				walker = walker.getParent();
			}
			return (DiagramPart) walker;
		}

		protected List<?> getSourceConnections(GraphicalEditPart editPart) {
			return editPart.getSourceConnections();
		}

		protected EditPart getSourceEditPart(ConnectionEditPart connectionEditPart) {
			return connectionEditPart.getSource();
		}

		protected List<?> getTargetConnections(GraphicalEditPart editPart) {
			return editPart.getTargetConnections();
		}

		protected EditPart getTargetEditPart(ConnectionEditPart connectionEditPart) {
			return connectionEditPart.getTarget();
		}

		/**
		 * Subclass hook; the default of false means that an end outside the visible area hides the
		 * edge.
		 */
		protected boolean isBorderItem(DiagramPart dp, GraphicalEditPart itemEditPart) {
			return false;
		}

		protected boolean isFigureVisible(IFigure figure, Point loc) {
			return isFigureVisible(figure, loc, null);
		}

		/**
		 * True only when the figure and each ancestor below stopFigure are visible, and each
		 * SubDiagramFigure on the way contains loc in absolute coordinates. For example, an anchor
		 * at (500,40) inside a sub-diagram with absolute bounds (0,0,300,200) gives false.
		 */
		protected boolean isFigureVisible(IFigure figure, Point loc, IFigure stopFigure) {
			if (!figure.isVisible()) {
				return false;
			}
			if (figure instanceof SubDiagramFigure) {
				// A copy is needed because translateToAbsolute changes the rectangle in place.
				Rectangle bounds = figure.getBounds().getCopy();
				figure.translateToAbsolute(bounds);
				if (!bounds.contains(loc)) {
					return false;
				}
			}
			IFigure parent = figure.getParent();
			if (parent == null || parent == stopFigure) {
				return true;
			}
			return isFigureVisible(parent, loc, stopFigure);
		}

		/**
		 * For each edge part, this finds the diagram part that holds each end and tests the anchor
		 * point against the visible area of nested diagrams. If either container's figure is
		 * hidden, it refreshes the part at the other end. Otherwise it shows the edge only when
		 * both ends are visible and refreshes any missing ends.
		 */
		protected void refreshConnections(DiagramPart dp) {
			final Set<EdgePart> nep = getEdgeParts(dp);

			for (final EdgePart ep : nep) {
				final Connection connection = (Connection) ep.getFigure();
				final GraphicalEditPart source = (GraphicalEditPart) getSourceEditPart(ep);
				final GraphicalEditPart target = (GraphicalEditPart) getTargetEditPart(ep);
				final DiagramPart sContainer = getOwningShapeCompartment(source);
				final DiagramPart tContainer = getOwningShapeCompartment(target);
				if (sContainer == null && tContainer == null) {
					// connection endpoints are not contained in the shape
					// compartment, and the connection should not be affected
					// by this refresh
					continue;
				}

				boolean sfVisible = source != null;
				boolean tfVisible = target != null;
				final ConnectionAnchor sc = ep.getSourceConnectionAnchor();
				final ConnectionAnchor tc = ep.getTargetConnectionAnchor();

				// Each anchor location is taken toward the other anchor's reference point, which
				// gives the point where the edge actually meets that end.
				final Point sLoc = sc.getLocation(tc.getReferencePoint());
				final Point tLoc = tc.getLocation(sc.getReferencePoint());
				final Diagram diagram = dp.getDiagram();
				@SuppressWarnings("unchecked")
				final Map<Object, GraphicalEditPart> registry = dp.getViewer().getEditPartRegistry();
				final GraphicalEditPart dep = registry.get(diagram);
				// Climbing stops below the figure of the part registered for this diagram, so
				// ancestors from that figure upward are not checked.
				final IFigure stopFigure = (dep == null) ? null : dep.getFigure();

				boolean noSource = false;
				boolean noTarget = false;

				if (sContainer != null) {
					final IFigure fig = sContainer.getFigure();
					noSource = !fig.isVisible();
					sfVisible = isFigureVisible(fig, sLoc, stopFigure);
					if (!sfVisible) {
						sfVisible = isBorderItem(sContainer, source);
					}
				}

				if (tContainer != null) {
					final IFigure fig = tContainer.getFigure();
					noTarget = !fig.isVisible();
					tfVisible = isFigureVisible(fig, tLoc, stopFigure);
					if (!tfVisible) {
						tfVisible = isBorderItem(tContainer, target);
					}
				}

				// Here the connection's visibility is left unchanged.
				if (noSource || noTarget) {
					if (noSource && ep.getTarget() != null) {
						ep.getTarget().refresh();
					}

					if (noTarget && ep.getSource() != null) {
						ep.getSource().refresh();
					}
				} else {
					connection.setVisible(sfVisible && tfVisible);
					refreshConnectionEnds(ep);
				}
			}
		}

		/**
		 * Applies only to Edge models. An end whose part is missing gets its model element's
		 * registered part refreshed.
		 */
		private void refreshConnectionEnds(ConnectionEditPart cEP) {
			final EditPart srcEditPart = cEP.getSource();
			final EditPart trgEditPart = cEP.getTarget();
			final Object model = cEP.getModel();
			if (model instanceof Edge) {
				Edge edge = (Edge) model;
				final DiagramElement source = edge.getStartElement();
				final DiagramElement target = edge.getEndElement();
				if (srcEditPart == null) {
					refreshEditPart(cEP.getViewer(), source);
				}
				if (trgEditPart == null) {
					refreshEditPart(cEP.getViewer(), target);
				}
			}
		}

		private void refreshEditPart(EditPartViewer viewer, DiagramElement element) {
			// Nothing happens when the element has no registered part.
			final EditPart ep = (EditPart) viewer.getEditPartRegistry().get(element);
			if (ep != null) {
				ep.refresh();
			}
		}

	}

}
