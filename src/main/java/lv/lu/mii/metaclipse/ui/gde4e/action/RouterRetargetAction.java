/*
 * Provides the workbench-level action for switching the connection router, with one instance for
 * each ConnectionRouterType. The constructor gives it the id, label, tooltip and enabled and
 * disabled icons that match the type. The active editor's handler with the same id then receives
 * it.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;

import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * Retarget action for changing the connection router.
 */
public class RouterRetargetAction extends LabelRetargetAction
{
	/**
	 * Create a new retarget action.
	 *
	 * @param routerType
	 *          the connection router type this action applies
	 */
	protected RouterRetargetAction(ConnectionRouterType routerType)
	{
		// The id and label start as null because the branches below set them by type. A type other
		// than the three leaves them null.
		super(null, null);
		if (ConnectionRouterType.OBLIQUE.equals(routerType)) {
			setId(ActionConstants.ACTION_ROUTER_OBLIQUE);
			setText("Oblique Style Routing");
			setToolTipText("Change routing to oblique style for connectors");
			// Enabled icons come from elcl16 and disabled ones from dlcl16, under the same file
			// name.
			setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("elcl16/oblique.gif"));
			setDisabledImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("dlcl16/oblique.gif"));
		}
		else if (ConnectionRouterType.RECTILINEAR.equals(routerType)) {
			setId(ActionConstants.ACTION_ROUTER_RECTILINEAR);
			setText("Rectilinear Style Routing");
			setToolTipText("Change routing to rectilinear style for connectors");
			setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("elcl16/rectilinear.gif"));
			setDisabledImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("dlcl16/rectilinear.gif"));
		}
		else if (ConnectionRouterType.TREE.equals(routerType)) {
			setId(ActionConstants.ACTION_ROUTER_TREE);
			setText("Tree Style Routing");
			setToolTipText("Change routing to tree style for connectors");
			setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("elcl16/tree.gif"));
			setDisabledImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("dlcl16/tree.gif"));
		}
	}
}
