/*
 * Base figure for graph nodes that wraps a model node in one Shape child, the pane, whose class is
 * chosen from the node's shape type. The constructor builds the pane through refreshStyle. Later
 * refreshStyle calls either rebind the existing pane or replace it with a pane of the new class,
 * carrying over its children and visual settings. Hit testing, connection anchors and the content
 * pane used by subclasses all delegate to the current pane, so each depends on the pane having
 * been built.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.model.general.ShapeType;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.ConvexFlagShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.EllipseShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.EllipseWithHaloShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.HexagonShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.ImageShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.NoteShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.RectangleShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.RoundedRectangleShape;
import lv.lu.mii.metaclipse.ui.gde4e.draw2d.Shape;
import lv.lu.mii.metaclipse.ui.gde4e.util.LineUtil;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.SWT;

public abstract class NodeFigure extends Figure {

	/**
	 * Current shape child; changeShape can replace it, so code should fetch it through
	 * getContentPane each time rather than keep an old reference.
	 */
	private Shape pane;

	private Node node;

	public NodeFigure(Node node) {
		this.node = node;

		// StackLayout makes the single pane child fill the client area of this figure.
		setLayoutManager(new StackLayout());
		// Creates and adds the pane; every delegating method below depends on this call
		// succeeding.
		refreshStyle(node);
		setBorder(null);
	}

	public boolean containsPoint(int x, int y) {
		return pane.containsPoint(x, y);
	}

	public ConnectionAnchor getConnectionAnchor(String terminal) {
		return pane.getConnectionAnchor(terminal);
	}

	public String getConnectionAnchorTerminal(ConnectionAnchor c) {
		return pane.getConnectionAnchorTerminal(c);
	}

	public Shape getContentPane() {
		return pane;
	}

	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		return pane.getSourceConnectionAnchorAt(p);
	}

	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		return pane.getTargetConnectionAnchorAt(p);
	}

	/**
	 * Unset or unknown shape types fall back to a rectangle. Note, convex flag and hexagon get a
	 * 50×30 minimum size, and all the others get 30×30.
	 */
	public void refreshStyle(Node node) {
		// create the shape
		if (ShapeType.ELLIPSE.equals(node.getShapeType())) {
			changeShape(node, EllipseShape.class, new Dimension(30, 30));

		} else if (ShapeType.NOTE.equals(node.getShapeType()))
			changeShape(node, NoteShape.class, new Dimension(50, 30));

		else if (ShapeType.ROUNDED_RECTANGLE.equals(node.getShapeType()))
			changeShape(node, RoundedRectangleShape.class, new Dimension(30, 30));

		else if (ShapeType.CONVEX_FLAG.equals(node.getShapeType()))
			changeShape(node, ConvexFlagShape.class, new Dimension(50, 30));

		else if (ShapeType.HEXAGON.equals(node.getShapeType()))
			changeShape(node, HexagonShape.class, new Dimension(50, 30));

		else if (ShapeType.CUSTOM_SHAPE.equals(node.getShapeType()))
			changeShape(node, ImageShape.class, new Dimension(30, 30));

		else if (ShapeType.ELLIPSE_WITH_HALO.equals(node.getShapeType()))
			changeShape(node, EllipseWithHaloShape.class, new Dimension(30, 30));

		else
			changeShape(node, RectangleShape.class, new Dimension(30, 30));

		// The line style goes to whichever pane is current after the switch, whether it was reused
		// or new.
		LineUtil.setLineStyle(pane, node.getLineStyle(), node.getLineWidth());
	}

	protected Node getNode() {
		return node;
	}

	protected void setNode(Node node) {
		this.node = node;
	}

	private void changeShape(Node node, Class<?> newShape, Dimension minimumSize) {
		// If the current pane is already an instance of the requested class, it is kept and only
		// rebound to the node, so its children and settings stay untouched.
		if (pane != null && newShape.isAssignableFrom(pane.getClass()))
			pane.refreshNode(node);

		else
			try {
				List<IFigure> paneChildren = new ArrayList<IFigure>();
				// The shape class needs a public constructor that takes a Node; any reflection
				// failure lands in the catch below.
				Shape newPane = (Shape) newShape.getConstructor(Node.class).newInstance(
						new Object[] { node });
				// Before the old pane is removed, its children are saved and its layout, fill,
				// colours, gap, line style, dash and font are copied, so the swap keeps the node's
				// content and look.
				if (pane != null) {
					paneChildren.addAll(pane.getChildren());
					remove(pane);
					newPane.setLayoutManager(pane.getLayoutManager());
					newPane.setFill(pane.isFill());
					newPane.setForegroundColor(pane.getForegroundColor());
					newPane.setBackgroundColor(pane.getBackgroundColor());
					newPane.setGap(pane.getGap());
					newPane.setLineStyle(pane.getLineStyle());
					newPane.setLineDash(pane.getLineDash());
					newPane.setFont(pane.getFont());
				}
				pane = newPane;
				// The minimum size is set on each replacement, so it follows the new shape type.
				pane.setMinimumSize(minimumSize);
				add(pane);
				// Adding each saved figure to the new pane detaches it from the old pane, because
				// draw2d removes a figure from its previous parent on add.
				for (IFigure fig : paneChildren)
					pane.add(fig);
			}

			catch (Exception e) {
				// Any construction or reflection failure is reported as an SWT invalid-argument
				// error, which throws IllegalArgumentException.
				SWT.error(SWT.ERROR_INVALID_ARGUMENT);
			}
	}

}
