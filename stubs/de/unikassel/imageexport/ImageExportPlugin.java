/*
 * Stand-in for the ImageExport plug-in, written from METAclipse's calls.
 */
package de.unikassel.imageexport;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;

/**
 * The image export plug-in's face: its ID and its dialog settings.
 */
public class ImageExportPlugin {

	/** The stand-in is part of the METAclipse bundle, so that is its plug-in ID. */
	private static final String ID = "lv.lu.mii.metaclipse";

	private static ImageExportPlugin instance;

	private IDialogSettings dialogSettings;

	public static String getID() {
		return ID;
	}

	public static ImageExportPlugin get() {
		if (instance == null)
			instance = new ImageExportPlugin();
		return instance;
	}

	/** One set of settings, kept in memory for the session. */
	public IDialogSettings getDialogSettings() {
		if (dialogSettings == null)
			dialogSettings = new DialogSettings("ImageExport");
		return dialogSettings;
	}
}
