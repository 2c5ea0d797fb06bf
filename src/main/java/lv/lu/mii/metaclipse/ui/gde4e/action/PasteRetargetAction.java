/*
 * Retarget action for paste in the menus and toolbars: it carries the global paste id, GEF's paste
 * label and tooltip, and the shared paste icons, and does nothing itself until a part supplies a
 * handler.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.LabelRetargetAction;

/**
 * Represents {@link PasteAction} retargeting.
 */
public class PasteRetargetAction extends LabelRetargetAction {

	protected PasteRetargetAction() {
		// Uses the same ID as PasteAction so that the action handles it.
		super(null, null);
		setId(ActionFactory.PASTE.getId());
		setText(GEFMessages.PasteAction_Label);
		setToolTipText(GEFMessages.PasteAction_Tooltip);
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		// The greyed icon shows while the action is disabled, such as when no handler is set.
		setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
	}

}
