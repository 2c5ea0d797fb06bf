/*
 * Opaque freeform layer for one diagram model that places children at their own bounds through a
 * FreeformLayout and keeps the model for subclasses.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;

public class DiagramFigure extends FreeformLayer {

	private Diagram diagram;

	public DiagramFigure(Diagram diagram) {
		this.diagram = diagram;

		FreeformLayout layout = new FreeformLayout();
		setLayoutManager(layout);
		setOpaque(true);
	}
	
	protected Diagram getDiagram() {
		return diagram;
	}
}
