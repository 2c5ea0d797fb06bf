package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * Outline view page showing a thumbnail of the whole diagram. The thumbnail marks the part shown
 * in the editor, and dragging the mark scrolls the editor.
 */
public class DiagramOutlinePage extends ContentOutlinePage {

	private ScalableFreeformRootEditPart rootEditPart;

	private Canvas overview;

	private ScrollableThumbnail thumbnail;

	public DiagramOutlinePage(ScalableFreeformRootEditPart rootEditPart) {
		this.rootEditPart = rootEditPart;
	}

	@Override
	public void createControl(Composite parent) {
		// A canvas with a thumbnail replaces the tree of the default outline page.
		overview = new Canvas(parent, SWT.NONE);
		LightweightSystem lws = new LightweightSystem(overview);
		// The root figure is the editor's viewport; the printable layers are the diagram
		// without handles and feedback.
		thumbnail = new ScrollableThumbnail((Viewport) rootEditPart.getFigure());
		thumbnail.setBorder(new MarginBorder(3));
		thumbnail.setSource(rootEditPart.getLayer(LayerConstants.PRINTABLE_LAYERS));
		lws.setContents(thumbnail);
	}

	@Override
	public void dispose() {
		// Stops the thumbnail listening to the editor's figures.
		if (thumbnail != null) {
			thumbnail.deactivate();
		}
		super.dispose();
	}

	@Override
	public Control getControl() {
		return overview;
	}

	@Override
	public void setFocus() {
		if (overview != null) {
			overview.setFocus();
		}
	}

}
