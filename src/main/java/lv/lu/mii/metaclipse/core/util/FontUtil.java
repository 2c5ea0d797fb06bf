/*
 * Turns model fonts into SWT FontData and caches one SWT Font per FontData, created on the default
 * display and kept for the life of the class.
 */
package lv.lu.mii.metaclipse.core.util;

import java.util.HashMap;
import java.util.Map;

import lv.lu.mii.metaclipse.model.general.Font;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * SWT fonts of model fonts, cached.
 */
public class FontUtil
{
	private static final Map<FontData, org.eclipse.swt.graphics.Font> fonts = new HashMap<FontData, org.eclipse.swt.graphics.Font>();

	public static FontData getFontDataFromFont(Font font)
	{
		// SWT.NORMAL is zero, so a bold italic font gives BOLD | ITALIC and a plain one gives
		// NORMAL.
		int style = (font.isBold() ? SWT.BOLD : SWT.NORMAL) | (font.isItalic() ? SWT.ITALIC : SWT.NORMAL);
		return new FontData(font.getName(), font.getSize(), style);
	}

	public static org.eclipse.swt.graphics.Font getFont(FontData fontData)
	{
		org.eclipse.swt.graphics.Font font = fonts.get(fontData);
		if (font == null)
		{
			font = new org.eclipse.swt.graphics.Font(Display.getDefault(), fontData);
			fonts.put(fontData, font);
		}
		return font;
	}
}
