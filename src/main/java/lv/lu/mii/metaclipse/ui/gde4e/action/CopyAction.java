/*
 * Copies the selection to a clipboard through CopyToClipboardCommand, either for an editor's
 * selection or for a fixed selection given without a workbench part. The part-less form executes
 * the command directly, while the editor form runs it on the part's command stack. Subclasses
 * change the command by overriding createCopyToClipboardCommand, as the cut variant does.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import java.util.List;

import lv.lu.mii.metaclipse.ui.gde4e.command.CopyToClipboardCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

public class CopyAction extends SelectionAction {

	/**
	 * Used only when there is no workbench part; it stays null otherwise.
	 */
	private ISelection selection;

	/**
	 * Creates the action for a fixed selection, without a workbench part.
	 * 
	 * @param selection
	 */
	public CopyAction(ISelection selection) {
		super(null);
		// The selection is stored after super(null) has already run init, so init must not depend
		// on this field.
		this.selection = selection;
	}

	public CopyAction(IWorkbenchPart part) {
		super(part);
	}

	@Override
	public void run() {
		Command command = createCopyToClipboardCommand(getSelectedObjects());
		if (getWorkbenchPart() == null) {
			// No workbench part: execute the command directly.
			command.execute();
		} else {
			// Workbench part context: execute on its command stack.
			execute(command);
		}
	}

	@Override
	protected boolean calculateEnabled() {
		Command cmd = createCopyToClipboardCommand(getSelectedObjects());
		// Subclasses may return null to keep the action disabled.
		if (cmd == null) {
			return false;
		}
		return cmd.canExecute();
	}

	protected Command createCopyToClipboardCommand(List<?> selection) {
		// The false flag distinguishes this from the cut variant, which passes true.
		return new CopyToClipboardCommand(selection, false);
	}

	@Override
	protected ISelection getSelection() {
		// Without a part, the fixed selection replaces the one the superclass tracks.
		if (getWorkbenchPart() == null) {
			return selection;
		} else {
			return super.getSelection();
		}
	}

	@Override
	protected void init() {
		super.init();
		setText(GEFMessages.CopyAction_Label);
		setToolTipText(GEFMessages.CopyAction_Tooltip);
		setId(ActionFactory.COPY.getId());
		ISharedImages sharedImages = PlatformUI.getWorkbench()
				.getSharedImages();
		setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
		setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		// Starts disabled until a selection update recalculates enablement.
		setEnabled(false);

	}
}
