package lv.lu.mii.metaclipse.ui.gde4e.palette;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;

/**
 * Provides palette viewers whose template entries can be dragged onto the diagram.
 */
public class DiagramPaletteViewerProvider extends PaletteViewerProvider {

	public DiagramPaletteViewerProvider(EditDomain editDomain) {
		super(editDomain);
	}

	@Override
	protected void configurePaletteViewer(PaletteViewer viewer) {
		super.configurePaletteViewer(viewer);
		// DataEditDropTargetListener in the diagram viewer takes the dragged template.
		viewer.addDragSourceListener(new TemplateTransferDragSourceListener(viewer));
	}

}
