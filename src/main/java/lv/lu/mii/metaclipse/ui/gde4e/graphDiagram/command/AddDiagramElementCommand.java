/*
 * Turns a palette drop into a new node on a diagram. execute builds a model CreateNodeCommand with
 * the palette element and the diagram as context, and runs it against the palette element's
 * repository. It then overwrites the created node's location and, when one was given, its size.
 * The setters must be called before execute, since position and paletteElement are used without
 * null checks; size may be null. The model command is deleted in the finally block even if running
 * it throws.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.CreateNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class AddDiagramElementCommand extends Command {

	private Diagram diagram;
	private PaletteElement paletteElement;
	private Point position;
	private Dimension size;

	@Override
	public void execute() {
		CreateNodeCommand command = GraphDiagramFactory.eINSTANCE.createCreateNodeCommand();
		try {
			command.setPaletteElement(paletteElement);
			command.getContext().add(diagram);

			WRepositoryOperations.executeCommand(paletteElement.wGetRepository(), command);
			command.wNotifyDirty();

			// If the command left no created node, no location or size is written.
			Node createdNode = command.getCreatedNode();
			if (createdNode != null) {

				lv.lu.mii.metaclipse.model.general.Point location = GeneralFactory.eINSTANCE.createPoint();
				location.setX(position.x);
				location.setY(position.y);

				// The node's previous location point is deleted through the repository before the
				// new point replaces it.
				WRepositoryOperations.deleteWObject(createdNode.getLocation());
				createdNode.setLocation(location);
				createdNode.setAutosize(true);
				
				// With a null size only the location changes; e.g. a Dimension of 100x40 becomes a
				// point with x=100 and y=40.
				if(size != null) {
					lv.lu.mii.metaclipse.model.general.Point requestedSize = GeneralFactory.eINSTANCE.createPoint();
					requestedSize.setX(size.width);
					requestedSize.setY(size.height);
					WRepositoryOperations.deleteWObject(createdNode.getSize());
					createdNode.setSize(requestedSize);
				}
			}
		} finally {
			WRepositoryOperations.deleteCommand(command);
		}
	}
	
	public void setDiagram(Diagram diagram) {
		this.diagram = diagram;
	}

	public void setPaletteElement(PaletteElement paletteElement) {
		this.paletteElement = paletteElement;
	}
	
	public void setPosition(Point p) {
		this.position = p;
	}
	
	public void setSize(Dimension size) {
		this.size = size;
	}
}
