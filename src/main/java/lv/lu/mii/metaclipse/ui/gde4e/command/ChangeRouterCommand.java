package lv.lu.mii.metaclipse.ui.gde4e.command;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.ui.gde4e.action.ActionConstants;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.EdgePart;

import org.eclipse.gef.commands.Command;

/**
 * Gives the edges of the selected edge parts the routing style that the router action id names.
 * Undo restores each edge's old style.
 */
public class ChangeRouterCommand extends Command {

	private ConnectionRouterType routerType;

	private List<Edge> edges = new ArrayList<Edge>();

	private List<ConnectionRouterType> oldRouterTypes = new ArrayList<ConnectionRouterType>();

	public ChangeRouterCommand(List<?> selection, String actionId) {
		// An unknown or null id leaves the type null, and the command cannot run.
		if (ActionConstants.ACTION_ROUTER_OBLIQUE.equals(actionId)) {
			routerType = ConnectionRouterType.OBLIQUE;
		} else if (ActionConstants.ACTION_ROUTER_RECTILINEAR.equals(actionId)) {
			routerType = ConnectionRouterType.RECTILINEAR;
		} else if (ActionConstants.ACTION_ROUTER_TREE.equals(actionId)) {
			routerType = ConnectionRouterType.TREE;
		}

		for (Object selected : selection) {
			if (selected instanceof EdgePart) {
				edges.add(((EdgePart) selected).getEdge());
			}
		}
	}

	@Override
	public boolean canExecute() {
		return routerType != null && !edges.isEmpty();
	}

	@Override
	public void execute() {
		oldRouterTypes.clear();
		for (Edge edge : edges) {
			oldRouterTypes.add(edge.getRoutingStyle());
			// EdgePart installs the new router when it is notified.
			edge.setRoutingStyle(routerType);
		}
	}

	@Override
	public void undo() {
		for (int i = 0; i < edges.size(); i++) {
			edges.get(i).setRoutingStyle(oldRouterTypes.get(i));
		}
	}
}
