/*
 * Stand-in for GMF runtime, written from METAclipse's calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.graphics.Font;

/**
 * A label that, with text wrap on, breaks its text into lines that fit its width (between words
 * where it can) instead of cutting it short.
 */
public class WrapLabel extends Label {

	private boolean textWrap;

	public void setTextWrap(boolean textWrap) {
		if (this.textWrap == textWrap)
			return;
		this.textWrap = textWrap;
		revalidate();
		repaint();
	}

	/** With text wrap on and a width hint, the size of the text wrapped to that width. */
	public Dimension getPreferredSize(int wHint, int hHint) {
		if (!textWrap || wHint < 0)
			return super.getPreferredSize(wHint, hHint);
		Insets insets = getInsets();
		String text = wrap(getText(), getTextWidth(wHint - insets.getWidth()));
		Dimension size = calculateLabelSize(FigureUtilities.getTextExtents(text, getFont()));
		return size.expand(insets.getWidth(), insets.getHeight());
	}

	/** With text wrap on, the text wrapped to the current width; the Label paints this. */
	public String getSubStringText() {
		if (!textWrap)
			return super.getSubStringText();
		return wrap(getText(), getTextWidth(getSize().width - getInsets().getWidth()));
	}

	/** The width left for text when the icon sits beside it. */
	private int getTextWidth(int width) {
		if (getIcon() != null)
			width -= getIcon().getBounds().width + getIconTextGap();
		return width;
	}

	/** Breaks each line of text into lines no wider than width; a too long word is split. */
	private String wrap(String text, int width) {
		Font font = getFont();
		StringBuilder result = new StringBuilder();
		String[] paragraphs = text.split("\r\n|\r|\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			if (p > 0)
				result.append('\n');
			String line = "";
			String[] words = paragraphs[p].split(" ", -1);
			for (int w = 0; w < words.length; w++) {
				String longer = w == 0 ? words[w] : line + " " + words[w];
				if (w == 0 || FigureUtilities.getTextWidth(longer, font) <= width) {
					line = longer;
				} else {
					result.append(line).append('\n');
					line = words[w];
				}
				// Only a single word can be too wide here: it is split, one character at least.
				while (line.length() > 1 && FigureUtilities.getTextWidth(line, font) > width) {
					int n = line.length() - 1;
					while (n > 1 && FigureUtilities.getTextWidth(line.substring(0, n), font) > width)
						n--;
					result.append(line.substring(0, n)).append('\n');
					line = line.substring(n);
				}
			}
			result.append(line);
		}
		return result.toString();
	}
}
