/*
 * Model font: name, size, bold and italic flags, and a referenced colour, which FontUtil does not
 * use.
 */
package lv.lu.mii.metaclipse.model.general;

public interface Font extends JRObject
{
	String getName();

	void setName(String value);

	int getSize();

	void setSize(int value);

	boolean isBold();

	void setBold(boolean value);

	boolean isItalic();

	void setItalic(boolean value);

	Color getColor();

	void setColor(Color value);
}
