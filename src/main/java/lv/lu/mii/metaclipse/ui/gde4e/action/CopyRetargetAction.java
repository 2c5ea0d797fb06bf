/*
 * Workbench retarget action for copy: it takes the global copy action id, GEF's copy label and
 * tooltip, and the shared copy icons, and runs whatever handler the active part registers under
 * that id.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * Represents {@link CopyAction} retargeting.
 */
public class CopyRetargetAction extends LabelRetargetAction {

	protected CopyRetargetAction() {
		// Uses the same ID as CopyAction so that the action handles it.
		super(null, null);
		setId(ActionFactory.COPY.getId());
		setText(GEFMessages.CopyAction_Label);
		setToolTipText(GEFMessages.CopyAction_Tooltip);
		// Needs a running workbench, or this call throws.
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
	}

}
