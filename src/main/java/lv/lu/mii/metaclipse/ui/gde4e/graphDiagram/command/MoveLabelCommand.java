/*
 * Moves a node's stored location by a screen delta and supports undo and redo by keeping both the
 * replaced point and the computed one. execute records the current location, removes it from the
 * repository and writes a new point offset by moveDelta. undo and redo delete whatever location
 * object is current and set oldPos or newPos back on the node.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

public class MoveLabelCommand extends Command {

	private lv.lu.mii.metaclipse.model.general.Point oldPos;
	private lv.lu.mii.metaclipse.model.general.Point newPos;
	private Node node;
	private Point moveDelta;

	@Override
	public void execute() {
		oldPos = this.node.getLocation();

		WRepositoryOperations.deleteWObject(oldPos);

		// A node without a location is treated as sitting at the origin; e.g. a delta of (5,-3)
		// then gives a new location of (5,-3).
		if (oldPos == null) {
			oldPos = GeneralFactory.eINSTANCE.createPoint();
			oldPos.setX(0);
			oldPos.setY(0);
		}

		newPos = GeneralFactory.eINSTANCE.createPoint();
		newPos.setX(oldPos.getX() + moveDelta.x);
		newPos.setY(oldPos.getY() + moveDelta.y);
		this.node.setLocation(newPos);
	}

	@Override
	public void redo() {
		WRepositoryOperations.deleteWObject(this.node.getLocation());
		this.node.setLocation(newPos);
	}

	public void setModel(Node iModel) {
		this.node = iModel;
	}

	public void setMoveDelta(Point p) {
		this.moveDelta = p;
	}

	@Override
	public void undo() {
		WRepositoryOperations.deleteWObject(this.node.getLocation());
		this.node.setLocation(oldPos);
	}
}
