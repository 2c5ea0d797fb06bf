/*
 * Base for graphical edit parts that register themselves as an EMF adapter on their model object
 * while active, so the model's change notifications reach the subclass's notifyChanged. getTarget
 * always reports the model and setTarget ignores its argument. getMapMode takes the map mode from
 * a DiagramRootPart root or falls back to GMF's default.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;

public abstract class GraphicalPart extends AbstractGraphicalEditPart implements Adapter {

	public GraphicalPart() {
		super();
	}

	public void activate() {
		super.activate();
		EObject obj = (EObject)getModel();
		// Registration follows super.activate(), and removal in deactivate follows
		// super.deactivate().
		obj.eAdapters().add(this);
	}

	public void deactivate() {
		super.deactivate();
		EObject obj = (EObject)getModel();
		obj.eAdapters().remove(this);
	}
	
	public IMapMode getMapMode() {
		RootEditPart root = getRoot();
		if (root instanceof DiagramRootPart) {
			DiagramRootPart dgrmRoot = (DiagramRootPart)root;
			return dgrmRoot.getMapMode();
		}
		return MapModeUtil.getMapMode();
	}
	
	
	public Notifier getTarget() {
		return (EObject)this.getModel();
	}

	public void setTarget(Notifier newTarget) {}

}
