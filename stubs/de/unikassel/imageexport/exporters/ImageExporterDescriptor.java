/*
 * Stand-in for the ImageExport plug-in, written from METAclipse's calls.
 */
package de.unikassel.imageexport.exporters;

/**
 * One image format: its name, file extension and SWT format.
 */
public class ImageExporterDescriptor {

	private String name;
	private String fileExtension;
	private int format;

	/** format: one of SWT.IMAGE_PNG, IMAGE_JPEG, IMAGE_BMP. */
	public ImageExporterDescriptor(String name, String fileExtension, int format) {
		this.name = name;
		this.fileExtension = fileExtension;
		this.format = format;
	}

	public ImageExporter createExporter() {
		return new ImageExporter(format);
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public String getName() {
		return name;
	}

	/** The name, which the format combo shows. */
	public String toString() {
		return name;
	}
}
