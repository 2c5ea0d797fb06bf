/*
 * Node that shows text, with an alignment, a wrap flag and a font.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.general.Alignment;
import lv.lu.mii.metaclipse.model.general.Font;

public interface Label extends Node
{
	String getText();

	void setText(String value);

	Alignment getAlignment();

	void setAlignment(Alignment value);

	boolean isWrapText();

	void setWrapText(boolean value);

	Font getFont();

	void setFont(Font value);
}
