package lv.lu.mii.metaclipse.ui.gde4e.action;

import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * Represents {@link CutAction} retargeting.
 */
public class CutRetargetAction extends LabelRetargetAction {

	protected CutRetargetAction() {
		// Uses the same ID as CutAction so that the action handles it.
		super(null, null);
		setId(ActionFactory.CUT.getId());
		setText("C&ut");
		setToolTipText("Cut");
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
	}

}
