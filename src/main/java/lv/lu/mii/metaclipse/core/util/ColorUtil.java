package lv.lu.mii.metaclipse.core.util;

import java.util.HashMap;
import java.util.Map;

import lv.lu.mii.metaclipse.model.general.Color;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * SWT colours of model colours, cached.
 */
public class ColorUtil
{
	private static final Map<RGB, org.eclipse.swt.graphics.Color> colors = new HashMap<RGB, org.eclipse.swt.graphics.Color>();

	/**
	 * @return the SWT colour of the model colour, or null for null
	 */
	public static org.eclipse.swt.graphics.Color getSWTColorFromColor(Color color)
	{
		if (color == null)
			return null;
		RGB rgb = new RGB(color.getRed(), color.getGreen(), color.getBlue());
		org.eclipse.swt.graphics.Color swtColor = colors.get(rgb);
		if (swtColor == null)
		{
			swtColor = new org.eclipse.swt.graphics.Color(Display.getDefault(), rgb);
			colors.put(rgb, swtColor);
		}
		return swtColor;
	}
}
