/*
 * Node figure for a compartment, whose content pane keeps the inherited toolbar layout and
 * separates its children by a gap of two.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import lv.lu.mii.metaclipse.model.graphDiagram.Compartment;

public class CompartmentFigure extends CompositeNodeFigure {

	public CompartmentFigure(Compartment compartment) {
		super(compartment);

		getContentPane().setGap(2); // set space between children
	}

}
