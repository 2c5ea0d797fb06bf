/*
 * Model colour made of red, green and blue integer components.
 */
package lv.lu.mii.metaclipse.model.general;

public interface Color extends JRObject
{
	int getRed();

	void setRed(int value);

	int getGreen();

	void setGreen(int value);

	int getBlue();

	void setBlue(int value);
}
