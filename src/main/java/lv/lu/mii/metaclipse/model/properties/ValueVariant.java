/*
 * Model object whose only own feature is a settable string value.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.JRObject;

public interface ValueVariant extends JRObject
{
	String getValue();

	void setValue(String value);
}
