/*
 * Maps each diagram model object to a new edit part by its type and sets the model on it. Any
 * other type, including null, throws UnsupportedOperationException.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import lv.lu.mii.metaclipse.model.graphDiagram.Compartment;
import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class DiagramEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part = null;
		// Compartment is tested before CompositeNode, so a model that is both gets a
		// CompartmentPart.
		if (model instanceof Diagram)
			part = new DiagramPart();
		else if (model instanceof Edge)
			part =  new EdgePart();
		else if (model instanceof Label)
			part =  new LabelPart();
		else if (model instanceof Compartment)
			part =  new CompartmentPart();
		else if (model instanceof CompositeNode)
			part =  new CompositeNodePart();
		else
			throw new UnsupportedOperationException("Unsupported Edit Part Passed!");
		part.setModel(model);
		return part;
	}
}
