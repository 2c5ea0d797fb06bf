package lv.lu.mii.metaclipse.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;

/**
 * Gives the figures to paint for edit parts to export.
 */
public class METAClipseFigureProvider
{

	/**
	 * One figure per edit part. The viewer's contents (the whole diagram) give the printable
	 * layers, so the connections, which lie in the connection layer, are painted too. Null when
	 * there is nothing to export.
	 */
	public List<IFigure> provideExportImageFigures(List<GraphicalEditPart> editParts)
	{
		List<IFigure> figures = new ArrayList<IFigure>();
		for (GraphicalEditPart editPart : editParts) {
			if (editPart == editPart.getViewer().getContents())
				figures.add(LayerManager.Helper.find(editPart).getLayer(
						LayerConstants.PRINTABLE_LAYERS));
			else
				figures.add(editPart.getFigure());
		}
		return figures.isEmpty() ? null : figures;
	}
}
