/*
 * Drag tracker that reports every drag as a move, so it never asks another edit part to add the
 * dragged part.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class EdgeLabelDragTracker extends DragEditPartsTracker {

	public EdgeLabelDragTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
	}

	@Override
	protected boolean isMove() {
		// Always true, so a drop over a different target still yields a move request instead of an
		// add request.
		return true;
	}

}
