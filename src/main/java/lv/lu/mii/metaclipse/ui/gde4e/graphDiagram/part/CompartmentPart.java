/*
 * Edit part for a compartment: it keeps the composite node behavior but draws a CompartmentFigure
 * built from the model cast to Compartment.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import lv.lu.mii.metaclipse.model.graphDiagram.Compartment;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.CompartmentFigure;

import org.eclipse.draw2d.IFigure;

public class CompartmentPart extends CompositeNodePart {

	@Override
	protected IFigure createFigure() {
		return new CompartmentFigure(getCompartment());
	}
	
	protected Compartment getCompartment() {
		return (Compartment)getModel();
	}
	
}
