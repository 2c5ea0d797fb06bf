/*
 * Model point with integer x and y coordinates.
 */
package lv.lu.mii.metaclipse.model.general;

public interface Point extends JRObject
{
	int getX();

	void setX(int value);

	int getY();

	void setY(int value);
}
