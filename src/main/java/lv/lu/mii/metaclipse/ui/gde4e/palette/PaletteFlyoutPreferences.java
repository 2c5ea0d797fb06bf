/*
 * Each getter and setter pair reads and writes one integer under its own key, and every call looks
 * up the plug-in's preference store again, so no value is cached in this object and changes show
 * on the next read.
 */
package lv.lu.mii.metaclipse.ui.gde4e.palette;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;

import org.eclipse.gef.ui.palette.FlyoutPaletteComposite.FlyoutPreferences;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Keeps the palette's dock location, state and width in the plug-in's preferences. Unset values
 * read as 0, which the flyout composite replaces with its defaults.
 */
public class PaletteFlyoutPreferences implements FlyoutPreferences {

	/**
	 * Renaming a key orphans the value saved under the old one, so the palette falls back to its
	 * defaults.
	 */
	private static final String DOCK_LOCATION = "lv.lu.mii.metaclipse.gde4e.palette.dockLocation";
	private static final String PALETTE_STATE = "lv.lu.mii.metaclipse.gde4e.palette.state";
	private static final String PALETTE_WIDTH = "lv.lu.mii.metaclipse.gde4e.palette.width";

	public int getDockLocation() {
		return getPreferenceStore().getInt(DOCK_LOCATION);
	}

	public int getPaletteState() {
		return getPreferenceStore().getInt(PALETTE_STATE);
	}

	public int getPaletteWidth() {
		return getPreferenceStore().getInt(PALETTE_WIDTH);
	}

	/**
	 * The flyout composite calls the setters as the user moves, collapses or resizes the palette.
	 */
	public void setDockLocation(int location) {
		getPreferenceStore().setValue(DOCK_LOCATION, location);
	}

	public void setPaletteState(int state) {
		getPreferenceStore().setValue(PALETTE_STATE, state);
	}

	public void setPaletteWidth(int width) {
		getPreferenceStore().setValue(PALETTE_WIDTH, width);
	}

	/**
	 * Needs the plug-in to have started, since its singleton instance supplies the store.
	 */
	private IPreferenceStore getPreferenceStore() {
		return METAclipsePlugin.getInstance().getPreferenceStore();
	}

}
