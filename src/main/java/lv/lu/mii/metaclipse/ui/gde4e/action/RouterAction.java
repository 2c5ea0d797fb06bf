package lv.lu.mii.metaclipse.ui.gde4e.action;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.ui.gde4e.command.ChangeRouterCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action for router menu.
 */
public class RouterAction extends SelectionAction
{
	/**
	 * Creates a new RouterAction.
	 *
	 * @param part
	 *          the associated part
	 * @param routerType
	 *          the connection router type this action applies
	 */
	public RouterAction(IWorkbenchPart part, ConnectionRouterType routerType)
	{
		super(part);
		// The router type picks the id, the texts and the icons. Any other value, or null, leaves
		// the id unset, so the routing command gets a null id. Calling equals on the constant
		// keeps a null type from throwing.
		if (ConnectionRouterType.OBLIQUE.equals(routerType)) {
			// Each id is identical to the matching RouterRetargetAction id, which is how the
			// toolbar retarget action finds this handler.
			setId(ActionConstants.ACTION_ROUTER_OBLIQUE);
			setText("Oblique Style Routing");
			setToolTipText("Change routing to oblique style for connectors");
			// The enabled icon is taken from elcl16 and the disabled icon from dlcl16.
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

	/**
	 * Create and execute the change router command.
	 */
	@Override
	public void run()
	{
		execute(createRoutingCommand());
	}

	/**
	 * Determine enablement.
	 *
	 * @return true if this action should be enabled
	 */
	@Override
	protected boolean calculateEnabled()
	{
		// A fresh command is built for each enablement check, so enablement always reflects the
		// current selection.
		return createRoutingCommand().canExecute();
	}

	/**
	 * Create the command.
	 *
	 * @return the command to execute
	 */
	private Command createRoutingCommand()
	{
		// The router choice reaches the command only through the action id string.
		return new ChangeRouterCommand(getSelectedObjects(), getId());
	}

}
