/*
 * Applies a resize and a move to a node as one undoable GEF step, keeping the replaced size and
 * location points so undo can put them back. Every size change is wrapped in
 * nodePart.setExecutingResize(true/false) inside try/finally, so the flag is reset even if setSize
 * throws. In execute, redo and undo the size always changes before the location. setModel,
 * setNodePart, setSize and setLocation must be called before execute; nodePart is used without a
 * null check.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.NodePart;

import org.eclipse.gef.commands.Command;

public class MoveResizeNodeCommand extends Command {

	private Point oldSize;
	private Point newSize;
	private Point oldPos;
	private Point newPos;
	private Node node;

	private NodePart nodePart;

	@Override
	public void execute() {
		// The old size object is kept for undo even after deleteWObject is called on it, and undo
		// sets this same object back on the node.
		this.oldSize = this.node.getSize();

		WRepositoryOperations.deleteWObject(oldSize);
		try {
			nodePart.setExecutingResize(true); // execute resize without
												// changing location
			this.node.setSize(newSize);
		} finally {
			nodePart.setExecutingResize(false);
		}

		// oldPos is read only after the size update, so it holds the location as it stands after
		// the resize.
		this.oldPos = this.node.getLocation();

		WRepositoryOperations.deleteWObject(oldPos);
		this.node.setLocation(newPos);
	}

	@Override
	public void redo() {
		WRepositoryOperations.deleteWObject(this.node.getSize());
		try {
			nodePart.setExecutingResize(true); // execute resize without
												// changing location
			this.node.setSize(newSize);
		} finally {
			nodePart.setExecutingResize(false);
		}

		WRepositoryOperations.deleteWObject(this.node.getLocation());
		this.node.setLocation(newPos);
	}

	public void setLocation(Point p) {
		this.newPos = p;
	}

	public void setModel(Node iModel) {
		this.node = iModel;
	}

	public void setNodePart(NodePart nodePart) {
		this.nodePart = nodePart;
	}

	public void setSize(Point p) {
		this.newSize = p;
	}

	@Override
	public void undo() {
		WRepositoryOperations.deleteWObject(this.node.getSize());
		try {
			nodePart.setExecutingResize(true); // execute resize without
												// changing location
			this.node.setSize(oldSize);
		} finally {
			nodePart.setExecutingResize(false);
		}

		WRepositoryOperations.deleteWObject(this.node.getLocation());
		this.node.setLocation(oldPos);
	}
}
