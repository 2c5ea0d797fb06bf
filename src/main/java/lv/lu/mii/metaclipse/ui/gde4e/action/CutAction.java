/*
 * Cut variant of CopyAction: the same command class is built with the flag set to true, and init
 * replaces the label, ID and icons with the workbench cut ones. The two constructors mirror the
 * parent's part-less and editor forms.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import java.util.List;

import lv.lu.mii.metaclipse.ui.gde4e.command.CopyToClipboardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class CutAction extends CopyAction {

	/**
	 * Creates the action for a fixed selection, without a workbench part.
	 * 
	 * @param selection
	 */
	public CutAction(ISelection selection) {
		super(selection);
	}

	public CutAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	protected Command createCopyToClipboardCommand(List<?> selection) {
		return new CopyToClipboardCommand(selection, true);
	}

	@Override
	protected void init() {
		// super.init sets the copy values first, and the ones set here override them; the action
		// still starts disabled.
		super.init();
		setText("C&ut");
		setToolTipText("Cut");
		setId(ActionFactory.CUT.getId());
		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
		setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
		setEnabled(false);
	}

}
