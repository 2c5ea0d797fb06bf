package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.AddDiagramElementCommand;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Lets a diagram create nodes from node palette elements, at the request's location and, when the
 * user dragged one, with the request's size.
 */
public class NodeCreatingPolicy extends ContainerEditPolicy {

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		Object newObject = request.getNewObject();
		// Edge palette elements are created by EdgeCreatingPolicy.
		if (!(newObject instanceof PaletteElement) || ((PaletteElement) newObject).isEdge()) {
			return null;
		}

		// The request is in viewer coordinates. It is brought into the coordinates of the
		// diagram's children, where node locations live. The diagram's freeform layout has its
		// origin at (0, 0), so no layout origin is subtracted.
		IFigure figure = ((GraphicalEditPart) getHost()).getContentPane();
		Point location = request.getLocation().getCopy();
		figure.translateToRelative(location);
		figure.translateFromParent(location);

		AddDiagramElementCommand command = new AddDiagramElementCommand();
		command.setDiagram((Diagram) getHost().getModel());
		command.setPaletteElement((PaletteElement) newObject);
		command.setPosition(location);

		// A plain click gives no size; the created node keeps its own.
		if (request.getSize() != null) {
			Dimension size = request.getSize().getCopy();
			figure.translateToRelative(size);
			figure.translateFromParent(size);
			command.setSize(size);
		}
		return command;
	}

}
