package lv.lu.mii.metaclipse.ui.gde4e.command;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.NodePart;

import org.eclipse.gef.commands.Command;

/**
 * Turns autosize on for the nodes of the selected node parts and removes their stored size, so
 * that their parts size them to their contents again. Undo restores both.
 */
public class AutosizeCommand extends Command {

	private List<NodePart> parts = new ArrayList<NodePart>();

	private List<Point> oldSizes = new ArrayList<Point>();
	private List<Boolean> oldAutosizes = new ArrayList<Boolean>();

	public AutosizeCommand(List<?> selection) {
		// Anything else in the selection, such as edges, is ignored.
		for (Object selected : selection) {
			if (selected instanceof NodePart) {
				parts.add((NodePart) selected);
			}
		}
	}

	@Override
	public boolean canExecute() {
		return !parts.isEmpty();
	}

	@Override
	public void execute() {
		// Filled anew on every run, since redo runs execute again.
		oldSizes.clear();
		oldAutosizes.clear();
		for (NodePart part : parts) {
			Node node = part.getNode();
			oldAutosizes.add(Boolean.valueOf(node.isAutosize()));
			oldSizes.add(node.getSize());

			node.setAutosize(true);
			// A preferred size set from the old size would be read back as the new size.
			part.getFigure().setPreferredSize(null);
			// The deleted point keeps its values for undo.
			WRepositoryOperations.deleteWObject(node.getSize());
			node.setSize(null);
		}
	}

	@Override
	public void undo() {
		for (int i = 0; i < parts.size(); i++) {
			Node node = parts.get(i).getNode();
			// Autosize is restored first, so the old size is not grown to the contents.
			node.setAutosize(oldAutosizes.get(i).booleanValue());
			WRepositoryOperations.deleteWObject(node.getSize());
			node.setSize(oldSizes.get(i));
		}
	}
}
