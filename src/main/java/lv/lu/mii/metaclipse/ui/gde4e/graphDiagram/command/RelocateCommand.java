/*
 * Moves a node into a diagram through a model MoveNodeCommand. The command runs against the
 * target's repository and is deleted afterwards in a finally block. canExecute allows one case
 * only: the element is a Node and both the target and the current parent are Diagrams. Moves
 * between any other element kinds are refused.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.MoveNodeCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

public class RelocateCommand extends Command {
	private DiagramElement element;
	private DiagramElement target;
	private DiagramElement parent;
	private Rectangle constraint;

	public RelocateCommand(DiagramElement element, DiagramElement target, Rectangle constraint, DiagramElement parent) {
		this.target = target;
		this.element = element;
		this.constraint = constraint;
		this.parent = parent;
	}

	@Override
	public boolean canExecute() {
		// E.g. a Node whose parent is a Diagram passes when dropped on a Diagram, but the same
		// node dropped on another Node fails.
		if (target instanceof Diagram && parent instanceof Diagram && element instanceof Node) {
			return true;
		}

		return false;
	}

	@Override
	public void execute() {
		MoveNodeCommand command = GraphDiagramFactory.eINSTANCE.createMoveNodeCommand();
		try {
			// These casts depend on canExecute having accepted the element and target types.
			command.setNode((Node) element);
			command.setTarget((Diagram) target);

			WRepositoryOperations.executeCommand(target.wGetRepository(), command);
		} finally {
			WRepositoryOperations.deleteCommand(command);
		}
	}
}
