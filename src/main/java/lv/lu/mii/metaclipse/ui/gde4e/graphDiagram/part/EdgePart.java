/*
 * Connects an Edge model object to a GEF connection figure and keeps that figure in step with the
 * model. refreshStyle builds the colour, line style, width and end decorations of a GMF polyline
 * from the edge. Once the part joins the viewer, installRouter picks a router from the edge's
 * routing style, turns the model bendpoints into routing constraints and installs a matching
 * bendpoint edit policy. While the part is active, one inner EMF adapter listens to the edge and
 * its labels and sends each change to a restyle, a bendpoint refresh, a child refresh or a router
 * reinstall.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.util.ColorUtil;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.model.general.LineEndShapeType;
import lv.lu.mii.metaclipse.model.general.LineStartShapeType;
import lv.lu.mii.metaclipse.model.graphDiagram.Bendpoint;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.DiamondDecoration;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.PolygonDecorationEx;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.PolylineDecorationEx;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.EdgeBendpointEditPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.EdgeLabelMovingPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.EdgeSegmentEditPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy.EdgeTreeBendpointEditPolicy;
import lv.lu.mii.metaclipse.ui.gde4e.util.LineUtil;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.ConnectionLayerEx;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.ForestRouter;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.OrthogonalRouter;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.gef.ui.internal.l10n.Cursors;
import org.eclipse.gmf.runtime.gef.ui.internal.tools.SelectConnectionEditPartTracker;

public class EdgePart extends AbstractConnectionEditPart {

	/**
	 * One adapter instance is attached to the edge and to every label, and its getTarget always
	 * reports the edge, so both kinds of notifier go through the same feature dispatch.
	 */
	private ModelChangeListener modelChangeListener = new ModelChangeListener();

	@Override
	public void activate() {
		// The adapters are attached before super.activate(), but notifyChanged drops anything that
		// arrives while isActive() is still false.
		getEdge().eAdapters().add(modelChangeListener);
		for (Label label : getEdge().getLabels()) {
			label.eAdapters().add(modelChangeListener);
		}
		super.activate();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// The router needs the connection layer, which getLayer can find only after the part has
		// been added to the viewer, so the router is installed here and not in createFigure.
		installRouter();
	}

	@Override
	public void deactivate() {
		// super.deactivate() runs first, so notifications fired while the adapters are being
		// removed are already dropped by the isActive() check.
		super.deactivate();
		getEdge().eAdapters().remove(modelChangeListener);
		for (Label label : getEdge().getLabels()) {
			label.eAdapters().remove(modelChangeListener);
		}
	}

	public DragTracker getDragTracker(Request req) {
		return new SelectConnectionEditPartTracker(this);
	}

	public Edge getEdge() {
		return (Edge) getModel();
	}

	protected void createEditPolicies() {
		// Only endpoint handles and label moving are set here; the bendpoints role depends on the
		// router and is filled by installRouter.
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new EdgeLabelMovingPolicy());
	}

	protected IFigure createFigure() {
		PolylineConnectionEx conn = new PolylineConnectionEx();
		refreshStyle(conn);
		return conn;
	}

	protected List<Label> getModelChildren() {
		return getEdge().getLabels();
	}

	protected ConnectionAnchor getSourceConnectionAnchor() {
		// When an end is a NodePart, that node's edit part supplies the anchor and so decides
		// where the edge attaches; any other end falls back to GEF's default lookup.
		if (getSource() != null && getSource() instanceof NodePart) {
			NodePart editPart = (NodePart) getSource();
			return editPart.getSourceConnectionAnchor(this);
		}
		return super.getSourceConnectionAnchor();
	}

	protected ConnectionAnchor getTargetConnectionAnchor() {
		if (getTarget() instanceof NodePart) {
			NodePart editPart = (NodePart) getTarget();
			return editPart.getTargetConnectionAnchor(this);
		}
		return super.getTargetConnectionAnchor();
	}

	protected void installRouter() {
		// Only a ConnectionLayerEx offers the oblique, tree and rectilinear routers, and a null or
		// unmatched routing style gets the rectilinear one. With any other layer the current
		// router is kept, but bendpoints and the bendpoint policy are still refreshed.
		ConnectionLayer cLayer = (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
		if (cLayer instanceof ConnectionLayerEx) {
			ConnectionLayerEx cLayerEx = (ConnectionLayerEx) cLayer;
			ConnectionRouterType style = getEdge().getRoutingStyle();
			if (ConnectionRouterType.OBLIQUE.equals(style)) {
				getConnectionFigure().setConnectionRouter(cLayerEx.getObliqueRouter());
			} else if (ConnectionRouterType.TREE.equals(style)) {
				getConnectionFigure().setConnectionRouter(cLayerEx.getTreeRouter());
			} else { // set default rectangular router
				getConnectionFigure().setConnectionRouter(cLayerEx.getRectilinearRouter());
			}
		}

		// refresh bendpoints
		refreshBendpoints();

		// install new bendpoint policy
		installBendpointEditPolicy();
	}

	/**
	 * Each model bendpoint becomes a draw2d RelativeBendpoint with offsets from both anchors,
	 * placed between (start + distanceFromStart) and (end + distanceFromEnd) by its weight, so it
	 * follows both ends. An empty list gives a straight route, and a null edge leaves the current
	 * constraint.
	 */
	protected void refreshBendpoints() {
		if (getEdge() == null) {
			return;
		}

		List<Bendpoint> modelConstraint = getEdge().getBendpoints();
		List<RelativeBendpoint> figureConstraint = new ArrayList<RelativeBendpoint>();
		for (int i = 0; i < modelConstraint.size(); i++) {
			Bendpoint bp = modelConstraint.get(i);
			RelativeBendpoint rbp = new RelativeBendpoint(getConnectionFigure());
			rbp.setRelativeDimensions(new Dimension(bp.getDistanceFromStart().getX(), bp.getDistanceFromStart().getY()),
					new Dimension(bp.getDistanceFromEnd().getX(), bp.getDistanceFromEnd().getY()));
			// The weights spread the points evenly: three bendpoints get 1/4, 2/4 and 3/4. The
			// float cast matters, because integer division would make every weight 0.
			rbp.setWeight((i + 1) / (float) (modelConstraint.size() + 1));
			figureConstraint.add(rbp);
		}

		getConnectionFigure().setRoutingConstraint(figureConstraint);
	}

	protected void refreshJumplinks() {
		Connection connection = getConnectionFigure();
		if (!(connection instanceof PolylineConnectionEx)) {
			return;
		}
	}

	protected void refreshRoutingStyles() {
		Connection connection = getConnectionFigure();
		if (!(connection instanceof PolylineConnectionEx)) {
			return;
		}
	}

	/**
	 * Rebuilds all styling on each call, at figure creation and on style notifications, and a null
	 * line colour means black. ARROW gives an open head, DIAMOND a diamond and FILLED_ARROW a
	 * polygon head, each scaled only when a scale is set. Any other style leaves the decoration
	 * null, which removes one left from an earlier style.
	 */
	protected void refreshStyle(PolylineConnectionEx conn) {
		Edge edge = getEdge();
		if (edge.getLineColor() == null) {
			conn.setForegroundColor(ColorConstants.black);
		} else {
			conn.setForegroundColor(ColorUtil.getSWTColorFromColor(edge.getLineColor()));
		}

		LineUtil.setLineStyle(conn, edge.getLineStyle(), edge.getLineWidth());
		conn.setLineWidth(edge.getLineWidth());

		RotatableDecoration sourceDecoration = null;
		if (LineStartShapeType.ARROW.equals(edge.getStartStyle())) {
			sourceDecoration = new PolylineDecorationEx();

			if (edge.getStartScale() != null) {
				((PolylineDecorationEx) sourceDecoration).setScale(edge.getStartScale().getX(), edge.getStartScale().getY());
			}
		} else if (LineStartShapeType.DIAMOND.equals(edge.getStartStyle())) {
			sourceDecoration = new DiamondDecoration();

			if (edge.getStartScale() != null) {
				((DiamondDecoration) sourceDecoration).setScale(edge.getStartScale().getX(), edge.getStartScale().getY());
			}
		} else if (LineStartShapeType.FILLED_ARROW.equals(edge.getStartStyle())){
			sourceDecoration = new PolygonDecorationEx();
			
			if (edge.getStartScale() != null) {
				((PolygonDecorationEx) sourceDecoration).setScale(edge.getStartScale().getX(), edge.getStartScale().getY());
			}
		}
		// Decorations are filled white unless a background colour is set, and they are stroked in
		// the line colour.
		if (sourceDecoration != null) {
			if (edge.getStartBackgroundColor() == null) {
				sourceDecoration.setBackgroundColor(ColorConstants.white);
			} else {
				sourceDecoration.setBackgroundColor(ColorUtil.getSWTColorFromColor(edge.getStartBackgroundColor()));
			}
			if (edge.getLineColor() == null) {
				sourceDecoration.setForegroundColor(ColorConstants.black);
			} else {
				sourceDecoration.setForegroundColor(ColorUtil.getSWTColorFromColor(edge.getLineColor()));
			}
		}	
		conn.setSourceDecoration(sourceDecoration);

		RotatableDecoration targetDecoration = null;
		if (LineEndShapeType.ARROW.equals(edge.getEndStyle())) {
			targetDecoration = new PolylineDecorationEx();

			if (edge.getEndScale() != null) {
				((PolylineDecorationEx) targetDecoration).setScale(edge.getEndScale().getX(), edge.getEndScale().getY());
			}
		} else if (LineEndShapeType.DIAMOND.equals(edge.getEndStyle())) {
			targetDecoration = new DiamondDecoration();
			if (edge.getEndScale() != null) {
				((DiamondDecoration) targetDecoration).setScale(edge.getEndScale().getX(), edge.getEndScale().getY());
			}
		} else if (LineEndShapeType.FILLED_ARROW.equals(edge.getEndStyle())) {
			targetDecoration = new PolygonDecorationEx();
			if (edge.getEndScale() != null) {
				((PolygonDecorationEx) targetDecoration).setScale(edge.getEndScale().getX(), edge.getEndScale().getY());
			}
		}
		if (targetDecoration != null) {
			if (edge.getEndBackgroundColor() == null) {
				targetDecoration.setBackgroundColor(ColorConstants.white);
			} else {
				targetDecoration.setBackgroundColor(ColorUtil.getSWTColorFromColor(edge.getEndBackgroundColor()));
			}
			if (edge.getLineColor() == null) {
				targetDecoration.setForegroundColor(ColorConstants.black);
			} else {
				targetDecoration.setForegroundColor(ColorUtil.getSWTColorFromColor(edge.getLineColor()));
			}
		}	
		conn.setTargetDecoration(targetDecoration);
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshRoutingStyles();
		refreshJumplinks();
		// Bendpoints are re-read on every visual refresh, not only on bendpoint notifications.
		refreshBendpoints();
	}

	/**
	 * A ForestRouter gets the tree policy and an OrthogonalRouter the segment policy, both with
	 * the segment-move cursor, and any other router gets the free bendpoint policy with the add
	 * cursor. ForestRouter is tested first, so it wins when a router passes both tests. Installing
	 * under the same role replaces the previous router's policy.
	 */
	private void installBendpointEditPolicy() {
		if (getConnectionFigure().getConnectionRouter() instanceof ForestRouter) {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new EdgeTreeBendpointEditPolicy());
			getConnectionFigure().setCursor(Cursors.CURSOR_SEG_MOVE);
		} else if (getConnectionFigure().getConnectionRouter() instanceof OrthogonalRouter) {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new EdgeSegmentEditPolicy());
			getConnectionFigure().setCursor(Cursors.CURSOR_SEG_MOVE);
		} else {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new EdgeBendpointEditPolicy());
			getConnectionFigure().setCursor(Cursors.CURSOR_SEG_ADD);
		}
	}

	/**
	 * isAdapterForType answers true only when the given type object is itself an Edge or Label
	 * instance, and setTarget ignores the notifier.
	 */
	private class ModelChangeListener implements Adapter {
		public Notifier getTarget() {
			return (EObject) getModel();
		}

		public boolean isAdapterForType(Object type) {
			if (type instanceof Edge || type instanceof Label)
				return true;
			return false;
		}

		public void notifyChanged(Notification notification) {
			// Drops notifications that arrive before activation completes or after deactivation
			// begins.
			if (!isActive()) {
				return;
			}

			Object feature = notification.getFeature();
			// A change to colours, scales, end styles, line style or line width rebuilds the whole
			// style; the cast relies on createFigure having made a PolylineConnectionEx.
			if (GraphDiagramPackage.Literals.EDGE__END_BACKGROUND_COLOR.equals(feature)
					|| GraphDiagramPackage.Literals.EDGE__END_STYLE.equals(feature)
					|| GraphDiagramPackage.Literals.EDGE__START_BACKGROUND_COLOR.equals(feature)
					|| GraphDiagramPackage.Literals.EDGE__START_SCALE.equals(feature)
					|| GraphDiagramPackage.Literals.EDGE__START_STYLE.equals(feature)
					|| GraphDiagramPackage.Literals.EDGE__END_SCALE.equals(feature)
					
					|| GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_STYLE.equals(feature)
					|| GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_COLOR.equals(feature)
					|| GraphDiagramPackage.Literals.DIAGRAM_ELEMENT__LINE_WIDTH.equals(feature)) {
				
				refreshStyle((PolylineConnectionEx) getFigure());
			} else if (GraphDiagramPackage.Literals.EDGE__BENDPOINTS.equals(feature)) {
				refreshBendpoints();
			} else if (GraphDiagramPackage.Literals.EDGE__LABELS.equals(feature)
					|| GraphDiagramPackage.Literals.NODE__RELATIVE_POSITION.equals(feature)) {
				// A change to the label list, or to a label's relative position, refreshes the
				// label child parts.
				refreshChildren();
			} else if (GraphDiagramPackage.Literals.EDGE__ROUTING_STYLE.equals(feature)) {
				// A new routing style swaps the router and then refreshes the bendpoints and the
				// bendpoint policy.
				installRouter();
			}
		}

		public void setTarget(Notifier newTarget) {
		}

		/**
		 * Uses the root's map mode when the root is a DiagramRootPart, and otherwise GMF's default
		 * map mode.
		 */
		protected IMapMode getMapMode() {
			RootEditPart root = getRoot();
			if (root instanceof DiagramRootPart) {
				DiagramRootPart dgrmRoot = (DiagramRootPart) root;
				return dgrmRoot.getMapMode();
			}
			return MapModeUtil.getMapMode();
		}
	}
}
