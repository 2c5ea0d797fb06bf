/*
 * Borderless shape compartment figure whose title and map mode go straight to its superclass.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

public class SubDiagramFigure extends ShapeCompartmentFigure {

	public SubDiagramFigure(String title, IMapMode mm) {
		super(title, mm);

		setBorder(null);
	}
}
