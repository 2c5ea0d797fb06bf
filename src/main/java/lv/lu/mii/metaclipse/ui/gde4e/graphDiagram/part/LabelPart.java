/*
 * Shows a Label model object and, when its parent is a connection edit part, places it along that
 * connection. The position comes from an EdgeLabelLocator built from three things: the label's
 * relative position, which picks an end or the middle; a small gap offset; and the label's stored
 * location, used as a shift. The parent receives this locator as the layout constraint on every
 * refresh and whenever the label's location changes. Under a connection the label is left
 * unfilled, and inside an EdgePart it is dragged with its own tracker.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;
import lv.lu.mii.metaclipse.model.graphDiagram.Label;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.EdgeLabelDragTracker;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.EdgeLabelLocator;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure.LabelFigure;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class LabelPart extends SimpleNodePart {

	/** gap between center line and edge's middle point */
	
	private static final int DEFAULT_GAP = 2;

	public DragTracker getDragTracker(Request request) {
	   	if (getParent() instanceof EdgePart) {
	   		return new EdgeLabelDragTracker(this);
	   	}
	   	// Outside an EdgePart the drag goes to the parent's tracker, so dragging the label acts on
	   	// the parent.
	   	return getParent().getDragTracker(request);
	}

	/**
	 * Both getLocator forms cast the parent to a connection part, so call them only when the
	 * parent is one.
	 */
	public EdgeLabelLocator getLocator() {
		return getLocator(getLabel());
	}

	public void notifyChanged(Notification notification) {
		if (notification.getFeature() != null
			&& getParent() instanceof AbstractConnectionEditPart
			&& notification.getFeature().equals(GraphDiagramPackage.Literals.NODE__LOCATION)) {
				refreshBounds();
		}
		super.notifyChanged(notification);
	}

	public void refresh() {
		super.refresh();
		refreshBounds();
	}

	public void refreshBounds() {
		if (getParent() instanceof AbstractConnectionEditPart) {
			((AbstractGraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), getLocator(getLabel()));
		}
	}

	protected IFigure createFigure() {
		LabelFigure figure = new LabelFigure(getLabel());
		if (getParent() instanceof AbstractConnectionEditPart) {
			figure.getContentPane().setFill(false);
		}
		return figure;
	}

	protected Label getLabel() {
		return (Label)getModel();
	}

	protected Point getLocation(Label label)
	{
		Point location = GeneralFactory.eINSTANCE.createPoint();
		
		// Offsets by relative position: 1 or 3 gives (2, -2), 4 or 6 gives (2, 2), 5 gives (0, -2)
		// and any other value (0, 2). The default is written first but still applies only when no
		// case matches.
		switch (label.getRelativePosition()) {
		    default:
		    {
		    	location.setX(0);
		    	location.setY(DEFAULT_GAP);

		    	break;
		    }
		    case 1:
		    case 3:
		    {
		    	location.setX(DEFAULT_GAP);
		    	location.setY(- DEFAULT_GAP);

		    	break;
		    }
		    case 4:
		    case 6:
		    {
		    	location.setX(DEFAULT_GAP);
		    	location.setY(DEFAULT_GAP);

		    	break;
		    }
		    case 5:
		    {
		    	location.setX(0);
		    	location.setY(- DEFAULT_GAP);

		    	break;
		    }
		}

		return location;
	}

	protected EdgeLabelLocator getLocator(Label label) {
		Connection connectionFigure = ((AbstractConnectionEditPart) getParent()).getConnectionFigure();
		EdgeLabelLocator locator;

		// Relative position selects the locator's location: 1 or 6 gives the source end, 3 or 4
		// the target end, and anything else the middle.
		switch (label.getRelativePosition()) {
			case 1:
			case 6: {
				locator = new EdgeLabelLocator(connectionFigure, ConnectionLocator.SOURCE);
				break;
			}
			case 3:
			case 4: {
				locator = new EdgeLabelLocator(connectionFigure, ConnectionLocator.TARGET);
				break;
			}
			default: {
				locator = new EdgeLabelLocator(connectionFigure, ConnectionLocator.MIDDLE);
				break;
			}
		}
		// For example, relative position 3 selects the target end with u distance 2 and v distance
		// -2.
		Point location = getLocation(label);
		locator.setUDistance(location.getX());
		locator.setVDistance(location.getY());

		org.eclipse.draw2d.geometry.Point shift = new org.eclipse.draw2d.geometry.Point();
		// With no stored location the shift stays (0, 0).
		if (label.getLocation() != null) {
			shift.x = label.getLocation().getX();
			shift.y = label.getLocation().getY();
		}
		locator.setShift(shift);

		return locator;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		((LabelFigure) getFigure()).refreshLabel(getLabel());
		
		getFigure().setCursor(Cursors.ARROW);
	}
}
