/*
 * Base figure for diagram nodes that paints a shape from a model Node. Line width, the borders to
 * draw and the 3D style are read from the node at each call, while fill, XOR, line style, dashes
 * and gap are held here. paintFigureShape calls the subclass hooks in a fixed order: shadow fill
 * and outline first, then shape fill and outline. Subclasses set their MarginBorder in
 * refreshBorder, which runs on construction, setGap and refreshNode.
 */
package lv.lu.mii.metaclipse.ui.gde4e.draw2d;

import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.swt.SWT;

public abstract class Shape extends NodeFigure {

	/**
	 * The shadow offset, added to the line width, forms the shadowGap used by subclasses.
	 */
	protected static final int SHADOW_DISTANCE = 5;

	private int lineStyle = Graphics.LINE_SOLID;
	private int gap;
	private Node node;
	private int[] dashes;

	private boolean fill = true;
	private boolean xorFill;
	private boolean xorOutline;

	public Shape(Node node) {
		super();
		this.node = node;
		refreshBorder();
	}

	public int getGap() {
		return gap;
	}

	/** @see Figure#getLineDash() */
	public int[] getLineDash() {
		return dashes;
	}

	/**
	 * @see Figure#getLineStyle()
	 */
	public int getLineStyle() {
		return lineStyle;
	}

	public boolean isFill() {
		return fill;
	}

	/**
	 * @see IFigure#isOpaque()
	 */
	public boolean isOpaque() {
		// TODO change this method
		return false;
	}

	@Override
	public void paintFigure(Graphics graphics) {
		// pushState and popState keep the dash, colour and XOR changes made while painting from
		// leaking into later figures.
		graphics.pushState();

		if (dashes != null)
			graphics.setLineDash(dashes);

		// A disabled figure is drawn twice: first offset by one pixel in the lightest button
		// colour, then in place in the darker one, which gives an etched look.
		if (!isEnabled()) {
			graphics.translate(1, 1);
			graphics.setBackgroundColor(ColorConstants.buttonLightest);
			graphics.setForegroundColor(ColorConstants.buttonLightest);
			paintFigureShape(graphics);
			graphics.setBackgroundColor(ColorConstants.buttonDarker);
			graphics.setForegroundColor(ColorConstants.buttonDarker);
			graphics.translate(-1, -1);
		}

		paintFigureShape(graphics);
		// TODO paint children

		graphics.popState();
	}

	public void refreshNode(Node node) {
		this.node = node;
		refreshBorder();
	}

	/**
	 * @see org.eclipse.draw2d.Shape#setFill(boolean)
	 */
	public void setFill(boolean b) {
		if (fill == b)
			return;
		fill = b;
		repaint();
	}

	/**
	 * @see Shape#setFillXOR(boolean)
	 */
	public void setFillXOR(boolean b) {
		if (xorFill == b)
			return;
		xorFill = b;
		repaint();
	}

	public void setGap(int gap) {
		if (this.gap == gap)
			return;
		this.gap = gap;
		refreshBorder();
	}

	/** @see Figure#setLineDash(int[]) */
	public void setLineDash(int[] dashes) {
		// The array is copied, so later changes by the caller do not alter the dash pattern. A
		// non-positive entry makes SWT.error throw IllegalArgumentException.
		if (dashes != null) {
			this.dashes = new int[dashes.length];
			for (int i = 0; i < dashes.length; i++) {
				int dash = dashes[i];
				if (dash <= 0)
					SWT.error(SWT.ERROR_INVALID_ARGUMENT);
				this.dashes[i] = dash;
			}
		} else {
			this.dashes = null;
		}
	}

	/**
	 * @see IShape#setLineStyle(int)
	 */
	public void setLineStyle(int s) {
		if (lineStyle == s)
			return;
		lineStyle = s;
		repaint();
	}

	/**
	 * @see IShape#setOutlineXOR(boolean)
	 */
	public void setOutlineXOR(boolean b) {
		if (xorOutline == b)
			return;
		xorOutline = b;
		repaint();
	}

	/**
	 * @see IShape#setXOR(boolean)
	 */
	public void setXOR(boolean b) {
		xorOutline = b;
		xorFill = b;

		repaint();
	}

	protected abstract void fillShadow(Graphics graphics);

	protected abstract void fillShape(Graphics graphics);

	protected Rectangle getFillBoundsWithoutShadow() {
		// This returns the shared Rectangle.SINGLETON, which the next call overwrites, so callers
		// copy it before keeping it. In 3D style the face drops by shadowGap and narrows: bounds
		// (0,0,100,50) with line width 1 become (0,6,94,44).
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getBounds());
		if (!isShape3DStyle())
			return r;
		int shadowGap = SHADOW_DISTANCE + getLineWidth();
		r.width -= shadowGap;
		r.height -= shadowGap;
		r.y += shadowGap;
		return r;
	}

	protected int getLineWidth() {
		return node.getLineWidth();
	}

	protected Rectangle getOutlineBoundsWithoutShadow() {
		Rectangle r = getFillBoundsWithoutShadow();
		// This is the same shared singleton as getFillBoundsWithoutShadow, reduced by one pixel
		// for outlining.
		r.height--;
		r.width--;
		return r;
	}

	protected Rectangle getOutlineBoundsWithShadow() {
		Rectangle r = Rectangle.SINGLETON;
		r.setBounds(getBounds());
		r.height--;
		r.width--;
		return r;
	}

	/**
	 * Checks if border by borderSide position should be painted.
	 * 
	 * @param borderSide -
	 *            available values: SWT.TOP, BOTTOM, LEFT, RIGHT.
	 * @return - true if border should be painted.
	 */
	protected boolean isBorderPainted(int borderSide) {
		// Any side value other than the four SWT constants counts as painted.
		if (isPaintAllBorders())
			return true;

		switch (borderSide) {
			case SWT.TOP:
				return node.isBorderTop();
			case SWT.BOTTOM:
				return node.isBorderBottom();
			case SWT.LEFT:
				return node.isBorderLeft();
			case SWT.RIGHT:
				return node.isBorderRight();
			default:
				return true;
		}

	}

	/**
	 * If all four borders are set or all four borders are not set - they all will be
	 * painted.
	 * 
	 * @return true if all four borders are painted or none of them.
	 */
	protected boolean isPaintAllBorders() {
		// Both all-set and none-set mean every side is painted, so a node with no border flags
		// still gets a full outline.
		if (((node.isBorderBottom() == false) &&
				(node.isBorderLeft() == false) &&
				(node.isBorderRight() == false) && (node.isBorderTop() == false)) ||
				((node.isBorderBottom() && node.isBorderLeft() &&
				node.isBorderRight() && node.isBorderTop())))
			return true;
		else
			return false;
	}

	protected boolean isShape3DStyle() {
		// The 3D style requires every border to be painted; with partial borders it is ignored.
		if (isPaintAllBorders() && node.isShape3DStyle())
			return true;
		else
			return false;
	}

	protected abstract void outlineShadow(Graphics graphics);

	/**
	 * @see org.eclipse.draw2d.Shape#paintFigureShape(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigureShape(Graphics graphics) {
		// Fill is skipped after setFill(false), and outline is skipped when the node's line width
		// is not positive.
		if (isShape3DStyle()) {
			if (isFill()) {
				graphics.setXORMode(xorFill);
				fillShadow(graphics);
			}
			if (isOutline()) {
				graphics.setXORMode(xorOutline);
				graphics.setLineStyle(lineStyle);
				graphics.setLineWidth(getLineWidth());
				outlineShadow(graphics);
			}
		}
		if (isFill()) {
			graphics.setXORMode(xorFill);
			fillShape(graphics);
		}
		if (isOutline()) {
			graphics.setXORMode(xorOutline);
			graphics.setLineStyle(lineStyle);
			graphics.setLineWidth(getLineWidth());
			outlineShape(graphics);
		}
	}

	protected abstract void outlineShape(Graphics graphics);

	protected abstract void refreshBorder();

	protected Rectangle shrinkBoundsToLineWidth(Rectangle r) {
		int lineWidth = getLineWidth();
		// This moves each edge in by half the stroke so a thick line stays within r. For example,
		// (0,0,99,49) with width 3 becomes (1,1,97,47).
		r.x += lineWidth / 2;
		r.y += lineWidth / 2;
		r.width = r.width + 1 - lineWidth;
		r.height = r.height + 1 - lineWidth;
		return r;
	}

	private boolean isOutline() {
		if (getLineWidth() > 0)
			return true;
		else
			return false;
	}
}
