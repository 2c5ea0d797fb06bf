package lv.lu.mii.metaclipse.ui.gde4e.palette;

import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;

/**
 * Creates a palette entry's element where it is dropped on the diagram: the create request goes
 * to the edit part under the pointer, as with the palette's creation tool.
 */
public class DataEditDropTargetListener extends TemplateTransferDropTargetListener {

	public DataEditDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	@Override
	protected CreationFactory getFactory(Object template) {
		// The palette's templates are palette elements, which are themselves the new object.
		if (template instanceof PaletteElement) {
			return new PaletteViewerCreator.PaletteElementFactory((PaletteElement) template);
		}
		return super.getFactory(template);
	}

}
