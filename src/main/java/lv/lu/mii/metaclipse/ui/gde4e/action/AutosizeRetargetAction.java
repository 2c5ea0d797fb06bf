/*
 * Retarget action for the global auto size slot. It has the same ID, label and icons as
 * AutosizeAction, so the active editor's handler is picked up under it.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;

import org.eclipse.ui.actions.LabelRetargetAction;

public class AutosizeRetargetAction extends LabelRetargetAction {

	protected AutosizeRetargetAction() {
		super(null, null);
		setId(ActionConstants.ACTION_AUTOSIZE);
		setText("Auto Size");
		setToolTipText("Auto Size");
		setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor(
				"elcl16/autosize.gif"));
		setDisabledImageDescriptor(METAclipsePlugin.getInstance()
				.getImageDescriptor("dlcl16/autosize.gif"));
	}

}
