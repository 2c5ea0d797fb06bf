/*
 * Stand-in for the ImageExport plug-in, written from METAclipse's calls.
 */
package de.unikassel.imageexport.exporters;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;

/**
 * The registry of image formats: PNG, JPEG and BMP, written by SWT.
 */
public class ImageExporters {

	private static ImageExporters instance;

	private List<ImageExporterDescriptor> descriptors = new ArrayList<ImageExporterDescriptor>();

	private ImageExporters() {
		descriptors.add(new ImageExporterDescriptor("PNG", "png", SWT.IMAGE_PNG));
		descriptors.add(new ImageExporterDescriptor("JPEG", "jpg", SWT.IMAGE_JPEG));
		descriptors.add(new ImageExporterDescriptor("BMP", "bmp", SWT.IMAGE_BMP));
	}

	public static ImageExporters get() {
		if (instance == null)
			instance = new ImageExporters();
		return instance;
	}

	public List<ImageExporterDescriptor> getImageExporterDescriptors() {
		return descriptors;
	}
}
