package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.graphics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * Registry for all Paint GMF Fonts in the system to prevent duplication.
 * <p>
 * There should only be one Font Registry per application. It should not be
 * disposed.
 * <p>
 * Fonts are cached by the string form of their font data.
 */
final class FontRegistry {

	/** The singleton instance */
	private static FontRegistry singletonInstance = new FontRegistry();

	
	/* Map of fonts */
	private Map<String, Font> fonts;
	
	/**
	 * Constructs a font registry. Private to force use of singleton.
	 */
	private FontRegistry() {
	}
	
	/**
	 * @return FontRegistry
	 */
	public static FontRegistry getInstance() {
		return singletonInstance;
	}	

	
	/**
	 * Disposes all fonts in the Font Registry.
	 */
	public void clearFontCache() {
		if (fonts != null) {
			// disposes all fonts and clears fonts hashMap
			List<String> keys = new ArrayList<String>(fonts.keySet());
			// Iterates over a copy of the keys because entries are removed inside the loop;
			// removing while iterating the live key set would fail.
			for (String key : keys) {
				Font font = fonts.remove(key);
				font.dispose();
			}
		}//if
	}//clearFontCache
	
	
	/**
	 * Returns the cached font if available, otherwise new font is created & registered.
	 * 
	 * @param device
	 * @param fd font data for the requested font
	 * @return Font for the given FontData.
	 */
	public Font getFont(Device device, FontData fd) {
		// The map is created on the first request, so clearFontCache does nothing until a font has
		// been requested.
		if(fonts == null) {
			fonts = new HashMap<String, Font>();
		}
		// Fonts are keyed by fd.toString(), so equal FontData share one Font. Callers must not
		// dispose it, or later requests get a disposed font.
		Font value = fonts.get(fd.toString());
		if(value != null) {
			return value;
		} else {
			Font newFont = new Font(device, fd);
			fonts.put(fd.toString(), newFont);
			return newFont;
		}
	}//getFont
	
	
}//class
