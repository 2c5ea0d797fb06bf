/*
 * Stand-in for the ImageExport plug-in, written from METAclipse's calls.
 */
package de.unikassel.imageexport.exporters;

import java.io.File;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.ImageTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;

/**
 * Paints figures into an image and writes it in one format, or puts it on the clipboard.
 */
public class ImageExporter {

	/** Units used to measure a figure's zoom without losing its fraction. */
	private static final int UNITS = 10000;

	private int format;

	/** format: one of SWT.IMAGE_PNG, IMAGE_JPEG, IMAGE_BMP. */
	public ImageExporter(int format) {
		this.format = format;
	}

	/**
	 * Paints the figures, at 100% and placed as in their diagram, on white into an image just
	 * covering their union; writes it to file, or to the clipboard when file is null.
	 */
	public void export(List<IFigure> figures, File file, boolean antialias, Display display) {
		// Each figure's offset from its parent's coordinates to unzoomed absolute ones.
		Point[] offsets = new Point[figures.size()];
		Rectangle union = null;
		for (int i = 0; i < figures.size(); i++) {
			IFigure figure = figures.get(i);
			offsets[i] = getOffset(figure);
			Rectangle r = figure.getBounds().getTranslated(offsets[i]);
			union = union == null ? r : union.union(r);
		}

		Image image = new Image(display, union.width, union.height);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		ImageData data;
		try {
			graphics.setBackgroundColor(ColorConstants.white);
			graphics.fillRectangle(0, 0, union.width, union.height);
			if (antialias) {
				graphics.setAntialias(SWT.ON);
				graphics.setTextAntialias(SWT.ON);
			}
			for (int i = 0; i < figures.size(); i++) {
				graphics.pushState();
				graphics.translate(offsets[i].x - union.x, offsets[i].y - union.y);
				figures.get(i).paint(graphics);
				graphics.popState();
			}
			data = image.getImageData();
		} finally {
			graphics.dispose();
			gc.dispose();
			image.dispose();
		}

		if (file == null) {
			Clipboard clipboard = new Clipboard(display);
			try {
				clipboard.setContents(new Object[] { data },
						new Transfer[] { ImageTransfer.getInstance() });
			} finally {
				clipboard.dispose();
			}
		} else {
			ImageLoader loader = new ImageLoader();
			loader.data = new ImageData[] { data };
			loader.save(file.getAbsolutePath(), format);
		}
	}

	/**
	 * The parent maps a point q to absolute zoom * q + o; this gives o / zoom, so that q plus it
	 * is the point at 100% (scrolling included, which the union takes out again).
	 */
	private Point getOffset(IFigure figure) {
		Point origin = new Point(0, 0);
		Point unit = new Point(UNITS, 0);
		figure.translateToAbsolute(origin);
		figure.translateToAbsolute(unit);
		double zoom = (unit.x - origin.x) / (double) UNITS;
		return new Point((int) Math.round(origin.x / zoom), (int) Math.round(origin.y / zoom));
	}
}
