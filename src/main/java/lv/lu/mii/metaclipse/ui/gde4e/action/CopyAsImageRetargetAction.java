/*
 * Global copy-as-image slot that matches the ID and icons of CopyAsImageAction, so the active
 * editor's action runs under it; only its tooltip text differs from that action's.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;

import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * Represents {@link CopyAsImageAction} retargeting.
 */
public class CopyAsImageRetargetAction extends LabelRetargetAction {

	protected CopyAsImageRetargetAction() {
		super(null, null);
		setId(ActionConstants.ACTION_COPY_AS_IMAGE);
		setText("Cop&y As Image");
		setToolTipText("Copy selection as image");
		setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor(
				"elcl16/camera.gif"));
		setDisabledImageDescriptor(METAclipsePlugin.getInstance()
				.getImageDescriptor("dlcl16/camera.gif"));

	}

}
