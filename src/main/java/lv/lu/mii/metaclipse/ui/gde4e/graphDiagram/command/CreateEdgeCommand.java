/*
 * Wraps a model-level CreateEdgeCommand in a GEF command. execute copies the source node, target
 * node and palette element into it and runs it against the palette element's repository. All three
 * setters are expected before execute, because paletteElement is dereferenced directly.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.gef.commands.Command;

public class CreateEdgeCommand extends Command {

	private PaletteElement paletteElement;

	private Node source;
	private Node target;

	@Override
	public void execute() {
		lv.lu.mii.metaclipse.model.graphDiagram.CreateEdgeCommand command = GraphDiagramFactory.eINSTANCE
				.createCreateEdgeCommand();
		try {
			command.setStart(source);
			command.setEnd(target);
			command.setPaletteElement(paletteElement);

			WRepositoryOperations.executeCommand(paletteElement.wGetRepository(), command);
		} finally {
			// Deleting inside finally removes the model command even when execution throws.
			WRepositoryOperations.deleteCommand(command);
		}
	}

	public void setPaletteElement(PaletteElement paletteElement) {
		this.paletteElement = paletteElement;
	}

	public void setSource(Node source) {
		this.source = source;
	}

	public void setTarget(Node target) {
		this.target = target;
	}
}
