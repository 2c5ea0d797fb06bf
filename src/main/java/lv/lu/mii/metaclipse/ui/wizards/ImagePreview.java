package lv.lu.mii.metaclipse.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Preview of the image to export, scaled to fit, with the "selection only" and "antialiasing"
 * options. Without "selection only" the whole diagram of the selected parts is exported.
 */
public class ImagePreview
{
	private List<GraphicalEditPart> selectedEditParts;
	private boolean selectionOnly;
	private boolean antialiasing;
	private Canvas canvas;
	private Button selectionOnlyButton;
	private Button antialiasingButton;
	/** The figures painted at actual size; null when there is nothing to show. */
	private Image image;

	public ImagePreview(List<GraphicalEditPart> selectedEditParts)
	{
		this.selectedEditParts = selectedEditParts;
	}

	public Control createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);

		canvas = new Canvas(composite, SWT.BORDER | SWT.DOUBLE_BUFFERED);
		canvas.setBackground(canvas.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		GridData canvasData = new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1);
		canvasData.widthHint = 400;
		canvasData.heightHint = 250;
		canvas.setLayoutData(canvasData);
		canvas.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e)
			{
				paintPreview(e.gc);
			}

		});
		canvas.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e)
			{
				disposeImage();
			}

		});

		selectionOnlyButton = new Button(composite, SWT.CHECK);
		selectionOnlyButton.setText("&Selection only");
		selectionOnlyButton.setSelection(selectionOnly);
		selectionOnlyButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e)
			{
				setSelectionOnly(selectionOnlyButton.getSelection());
			}

		});
		antialiasingButton = new Button(composite, SWT.CHECK);
		antialiasingButton.setText("&Antialiasing");
		antialiasingButton.setSelection(antialiasing);
		antialiasingButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e)
			{
				setAntialiasing(antialiasingButton.getSelection());
			}

		});

		updateImage();
		return composite;
	}

	/**
	 * The selected parts, or else the viewer's contents (the whole diagram).
	 */
	public List<GraphicalEditPart> getEditPartsToExport()
	{
		if (selectionOnly)
			return selectedEditParts;
		List<GraphicalEditPart> editParts = new ArrayList<GraphicalEditPart>();
		editParts.add((GraphicalEditPart) selectedEditParts.get(0).getViewer().getContents());
		return editParts;
	}

	public boolean isAntialiasing()
	{
		return antialiasing;
	}

	public boolean isShowSelectionOnly()
	{
		return selectionOnly;
	}

	public void setAntialiasing(boolean antialiasing)
	{
		this.antialiasing = antialiasing;
		if (antialiasingButton != null)
			antialiasingButton.setSelection(antialiasing);
		updateImage();
	}

	public void setSelectionOnly(boolean selectionOnly)
	{
		this.selectionOnly = selectionOnly;
		if (selectionOnlyButton != null)
			selectionOnlyButton.setSelection(selectionOnly);
		updateImage();
	}

	/**
	 * Paints the figures to export again and shows them.
	 */
	private void updateImage()
	{
		if (canvas == null)
			return;
		disposeImage();
		List<IFigure> figures = new METAClipseFigureProvider()
				.provideExportImageFigures(getEditPartsToExport());
		if (figures != null)
			image = createImage(figures, canvas.getDisplay());
		canvas.redraw();
	}

	/**
	 * Paints the figures, at actual size, into an image of their union of bounds. Null when the
	 * union is empty.
	 */
	private Image createImage(List<IFigure> figures, Display display)
	{
		List<Rectangle> boundsList = new ArrayList<Rectangle>();
		Rectangle union = null;
		for (IFigure figure : figures) {
			Rectangle bounds = getUnscaledBounds(figure);
			boundsList.add(bounds);
			union = union == null ? bounds.getCopy() : union.union(bounds);
		}
		if (union == null || union.isEmpty())
			return null;
		Image newImage = new Image(display, union.width, union.height);
		GC gc = new GC(newImage);
		SWTGraphics graphics = new SWTGraphics(gc);
		graphics.setAntialias(antialiasing ? SWT.ON : SWT.OFF);
		graphics.setTextAntialias(antialiasing ? SWT.ON : SWT.OFF);
		graphics.translate(-union.x, -union.y);
		graphics.setBackgroundColor(display.getSystemColor(SWT.COLOR_WHITE));
		graphics.fillRectangle(union);
		for (int i = 0; i < figures.size(); i++) {
			IFigure figure = figures.get(i);
			Rectangle bounds = boundsList.get(i);
			graphics.pushState();
			// Moves the figure's own coordinates to where its bounds lie in the diagram.
			graphics.translate(bounds.x - figure.getBounds().x, bounds.y - figure.getBounds().y);
			// Font and colours the figure inherits in the viewer.
			if (figure.getFont() != null)
				graphics.setFont(figure.getFont());
			if (figure.getForegroundColor() != null)
				graphics.setForegroundColor(figure.getForegroundColor());
			figure.paint(graphics);
			graphics.popState();
		}
		graphics.dispose();
		gc.dispose();
		return newImage;
	}

	/**
	 * The figure's bounds in the coordinates of the diagram at 100% zoom: translated through its
	 * parents up to the zoomed layers.
	 */
	private Rectangle getUnscaledBounds(IFigure figure)
	{
		Rectangle bounds = figure.getBounds().getCopy();
		IFigure parent = figure.getParent();
		while (parent != null && !(parent instanceof ScalableFigure)) {
			parent.translateToParent(bounds);
			parent = parent.getParent();
		}
		return bounds;
	}

	/**
	 * Draws the image centred in the canvas, made smaller to fit if needed.
	 */
	private void paintPreview(GC gc)
	{
		if (image == null)
			return;
		org.eclipse.swt.graphics.Rectangle area = canvas.getClientArea();
		org.eclipse.swt.graphics.Rectangle imageBounds = image.getBounds();
		double scale = Math.min(1.0, Math.min((double) area.width / imageBounds.width,
				(double) area.height / imageBounds.height));
		int width = Math.max(1, (int) (imageBounds.width * scale));
		int height = Math.max(1, (int) (imageBounds.height * scale));
		if (antialiasing) {
			gc.setAntialias(SWT.ON);
			gc.setInterpolation(SWT.HIGH);
		}
		gc.drawImage(image, 0, 0, imageBounds.width, imageBounds.height,
				(area.width - width) / 2, (area.height - height) / 2, width, height);
	}

	private void disposeImage()
	{
		if (image != null) {
			image.dispose();
			image = null;
		}
	}
}
