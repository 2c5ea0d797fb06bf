package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/**
 * Custom shape: the node's icon image stretched over the figure's bounds. Nothing is drawn while
 * the node has no icon image.
 */
public class ImageShape extends Shape {

	private Node node;

	public ImageShape(Node node) {
		super(node);
		this.node = node;
	}

	@Override
	public void refreshNode(Node node) {
		this.node = node;
		super.refreshNode(node);
	}

	@Override
	protected void fillShadow(Graphics graphics) {
	}

	@Override
	protected void fillShape(Graphics graphics) {
		Image image = METAclipsePlugin.getInstance().getImageFromRegistry(node.getIcon());
		if (image != null) {
			org.eclipse.swt.graphics.Rectangle imageBounds = image.getBounds();
			Rectangle r = getBounds();
			graphics.drawImage(image, 0, 0, imageBounds.width, imageBounds.height, r.x, r.y, r.width, r.height);
		}
	}

	@Override
	protected void outlineShadow(Graphics graphics) {
	}

	@Override
	protected void outlineShape(Graphics graphics) {
		// The image is the whole shape; it has no outline.
	}

	@Override
	protected void refreshBorder() {
		// Runs from the super constructor, before the node field is set, so only the gap is used.
		setBorder(new MarginBorder(getGap()));
	}

}
