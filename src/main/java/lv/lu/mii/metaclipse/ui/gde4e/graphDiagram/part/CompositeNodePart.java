/*
 * Controls a composite node in a GEF diagram. It builds the figure at the stored model size and
 * lists contained nodes as children, ordered by relative position. Only when the part sits
 * directly under a DiagramPart does refreshVisuals run its steps in order: fill in a missing model
 * size, apply autosize fitting, then set a layout constraint from location and size.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.CompositeNodeFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

public class CompositeNodePart extends NodePart implements NodeEditPart {
	
	/**
	 * Only parts whose parent is the DiagramPart supply their own tracker; deeper ones pass the
	 * request upward, so dragging a nested node is handled by its enclosing part.
	 */
	public DragTracker getDragTracker(Request request) {
		if (getParent() instanceof DiagramPart)
			return super.getDragTracker(request);
		return getParent().getDragTracker(request);
	}
	
	@Override
	protected IFigure createFigure() {
		CompositeNode node = getCompositeNode();
		CompositeNodeFigure figure = new CompositeNodeFigure(node);
		Point p = node.getSize();
		if (p != null) {
			figure.setPreferredSize(p.getX(), p.getY());
		}
		return figure;
	}

	protected CompositeNode getCompositeNode() {
		return (CompositeNode)getModel();
	}
	
	@Override
	protected List<Node> getModelChildren() {
		// Order the contained nodes by their relative position
		Node[] children = (Node[]) getCompositeNode().getContainedNodes().toArray();
		// Ties compare as 0, and Arrays.sort on objects is stable, so nodes with equal relative
		// position keep their order from the contained list.
		Arrays.sort(children, new Comparator<Object>() {
			// lower relative position first
			public int compare(Object o1, Object o2) {
				Node node1 = (Node)o1;
				Node node2 = (Node)o2;
				if (node1.getRelativePosition() > node2.getRelativePosition())
					return 1;
				else if (node1.getRelativePosition() < node2.getRelativePosition())
					return -1;
				else return 0;
			}
		});
		return Arrays.asList(children);
	}
	
	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getParent() instanceof DiagramPart) {
			CompositeNode node = getCompositeNode();
			CompositeNodeFigure nodeFigure = (CompositeNodeFigure)getFigure();
			Point size = node.getSize();
			int prefferedSizeX = -1;
			int prefferedSizeY = -1;
			// With no stored size, the larger of preferred and minimum per axis is saved; for
			// example, preferred 80x40 and minimum 100x30 give 100x40. The preferred size is then
			// cleared so the figure recomputes it.
			if (size == null) {
				prefferedSizeX = Math.max(nodeFigure.getPreferredSize().width, nodeFigure.getMinimumSize().width);
				prefferedSizeY = Math.max(nodeFigure.getPreferredSize().height, nodeFigure.getMinimumSize().height);
				nodeFigure.setPreferredSize(null);
				size = GeneralFactory.eINSTANCE.createPoint();
				size.setX(prefferedSizeX);
				size.setY(prefferedSizeY);
				node.setSize(size);
			} 
			if (node.isAutosize() && node.isFitToChildren()) {
				if (prefferedSizeX == -1 || prefferedSizeY == -1) {
					nodeFigure.setPreferredSize(null);
					prefferedSizeX = Math.max(nodeFigure.getPreferredSize().width, nodeFigure.getMinimumSize().width);
					prefferedSizeY = Math.max(nodeFigure.getPreferredSize().height, nodeFigure.getMinimumSize().height);
				}//if
				// Fitting only grows the node: a stored 90x50 against a fitted 120x40 gives
				// 120x50.
				prefferedSizeX = Math.max(size.getX(), prefferedSizeX);
				prefferedSizeY = Math.max(size.getY(), prefferedSizeY);
				// If a resize is executing and the fitted size exceeds the stored one, autosize is
				// switched off, so the size update below is skipped.
				if (isExecutingResize() && (size.getX() < prefferedSizeX || size.getY() < prefferedSizeY))
					node.setAutosize(false);
				if (node.isAutosize() && (size.getX() != prefferedSizeX || size.getY() != prefferedSizeY)) {
					nodeFigure.setPreferredSize(null);
					size.setX(prefferedSizeX);
					size.setY(prefferedSizeY);
					node.setSize(size);
				}
			}
			// A missing location falls back to a newly created point.
			Point pos = 
				node.getLocation() == null ? 
					GeneralFactory.eINSTANCE.createPoint() : 
					node.getLocation();
			Rectangle constraint = new Rectangle(pos.getX(), pos.getY(), size.getX(), size.getY());
			DiagramPart parent = (DiagramPart)getParent();
			parent.setLayoutConstraint(this, nodeFigure, constraint);
		}
	}
}
