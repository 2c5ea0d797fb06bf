/*
 * Node figure that shows a label model's text and icon in a wrapping label inside the node's shape
 * pane. refreshLabel copies text, icon, wrapping, alignment, font and colour from the model onto
 * that wrap label, and paintFigure calls it on every paint so the display follows the model.
 * getPreferredSize records its last hints so that getMaximumSize can cap width or height at the
 * preferred size when the matching fixed flag is set.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.util.ColorUtil;
import lv.lu.mii.metaclipse.core.util.FontUtil;
import lv.lu.mii.metaclipse.model.general.Alignment;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class LabelFigure extends NodeFigure {

	private WrapLabel label;
	/**
	 * Last width and height hints given to getPreferredSize, reused by getMaximumSize so the cap
	 * is computed with the same hints.
	 */
	private Dimension prefHint = new Dimension();
	private boolean fixedWidth;
	private boolean fixedHeight;

	public LabelFigure(Label label) {
		super(label);

		this.label = new WrapLabel();
		StackLayout layout = new StackLayout();
		getContentPane().setLayoutManager(layout);
		getContentPane().add(this.label);
	}

	@Override
	public Dimension getMaximumSize() {
		// With neither flag set the inherited maximum is returned as is; otherwise a copy is
		// changed so the inherited dimension stays intact, and each fixed axis is clamped to the
		// preferred size so the layout cannot stretch it.
		if (!fixedWidth && !fixedHeight)
			return super.getMaximumSize();

		Dimension maxSize = super.getMaximumSize().getCopy();
		Dimension prefSize = getPreferredSize(prefHint.width, prefHint.height);
		if (fixedHeight)
			maxSize.height = prefSize.height;
		if (fixedWidth)
			maxSize.width = prefSize.width;

		return maxSize;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		prefHint.width = wHint;
		prefHint.height = hHint;
		return super.getPreferredSize(wHint, hHint);
	}

	public void refreshLabel(Label label) {
		setNode(label);

		Image icon = METAclipsePlugin.getInstance().getImageFromRegistry(label.getIcon());
		// Blank text (null or only whitespace) with no registered icon clears the wrap label and
		// drops the gap to zero; alignment, wrapping and font then keep their earlier values.
		if ((label.getText() == null || label.getText().trim().length() == 0) && icon == null) {
			getContentPane().setGap(0); // set space between children
			this.label.setText(null);
			this.label.setIcon(null);
		} else {
			getContentPane().setGap(1); // set space between children
			this.label.setText(label.getText());
			this.label.setIcon(icon);
			this.label.setTextWrap(label.isWrapText());
			if (Alignment.CENTER.equals(label.getAlignment()))
				this.label.setLabelAlignment(PositionConstants.CENTER);
			else if (Alignment.RIGHT.equals(label.getAlignment()))
				this.label.setLabelAlignment(PositionConstants.RIGHT);
			else
				this.label.setLabelAlignment(PositionConstants.LEFT);

			// Both flags are reset on every refresh, so getMaximumSize returns the inherited
			// maximum unless they are set again afterwards.
			fixedWidth = false;
			fixedHeight = false;

			// With no model font the wrap label keeps its previous font and colour; a font that
			// has no colour is drawn in black.
			if (label.getFont() != null) {
				Font font = FontUtil.getFont(FontUtil.getFontDataFromFont(label.getFont()));

				if (label.getFont().getColor() != null)
					this.label.setForegroundColor(ColorUtil.getSWTColorFromColor(label
							.getFont().getColor()));

				else
					this.label.setForegroundColor(ColorConstants.black);

				this.label.setFont(font);
			}
		}
	}

	protected Label getLabel() {
		return (Label) getNode();
	}

	/**
	 * Each paint reapplies the current model to the wrap label, which then paints as a child of
	 * the pane.
	 */
	protected void paintFigure(Graphics graphics) {
		refreshLabel(getLabel());
	}

}
