/*
 * Redirects one end of an edge to another node, with redirectEdgeStart choosing which end: true
 * moves the start and false moves the end. canExecute refuses a target that is not a Node, and
 * also refuses a target that already sits at the end being moved. execute then builds a model
 * RedirectEdgeCommand and runs it against the edge's repository.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.graphDiagram.RedirectEdgeCommand;

import org.eclipse.gef.commands.Command;

public class ReconnectCommand extends Command {

	private Edge edge;
	private JRObject target;
	private boolean redirectEdgeStart;

	public ReconnectCommand(Edge edge, JRObject target, boolean redirectEdgeStart) {
		this.edge = edge;
		this.redirectEdgeStart = redirectEdgeStart;
		this.target = target;
	}

	@Override
	public boolean canExecute() {
		if (!(target instanceof Node)) {
			return false;
		}

		// E.g. dropping the start handle back on the edge's current start node returns false, so
		// the request is refused.
		if (redirectEdgeStart) {
			if (target == edge.getStartElement()) { // circular
				return false;
			}

		} else {
			if (target == edge.getEndElement()) { // circular
				return false;
			}
		}

		return true;
	}

	@Override
	public void execute() {
		RedirectEdgeCommand command = GraphDiagramFactory.eINSTANCE.createRedirectEdgeCommand();
		command.setEdge(edge);
		command.setRedirectingEdgeStart(redirectEdgeStart);
		// The cast relies on canExecute having accepted the target as a Node.
		command.setTarget((Node) target);

		WRepositoryOperations.executeCommand(this.edge.wGetRepository(), command);
		WRepositoryOperations.deleteCommand(command);
	}
}
