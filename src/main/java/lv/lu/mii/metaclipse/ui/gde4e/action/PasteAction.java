package lv.lu.mii.metaclipse.ui.gde4e.action;

import java.util.List;

import lv.lu.mii.metaclipse.ui.gde4e.command.PasteCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;

/**
 * The action for paste created object command.
 */
public class PasteAction extends SelectionAction
{
	/** The selection. */
	private ISelection selection;

	/**
	 * Creates a paste action that works on the given selection without a
	 * workbench part.
	 *
	 * @param selection
	 *          selection to paste
	 */
	public PasteAction(ISelection selection)
	{
		// With no part, init still runs inside the super constructor, before selection is
		// assigned. From then on this action reads only the stored selection.
		super((IWorkbenchPart) null);
		this.selection = selection;
	}

	/**
	 * Creates a paste action for the given workbench part.
	 *
	 * @param part
	 *          the associated part
	 */
	public PasteAction(IWorkbenchPart part)
	{
		super(part);
	}

	/**
	 * Call if user pushes a button. Executes the command.
	 */
	@Override
	public void run()
	{
		// Without a part the command runs directly and never reaches a command stack. With a part
		// it goes through execute, and so onto the part's stack.
		Command command = createPasteCommand(getSelectedObjects());

		if (getWorkbenchPart() == null) {
			command.execute();
		}
		else {
			execute(command);
		}
	}

	/**
	 * Method to activate checking for command validation.
	 *
	 * @return <code>true</code> if the command can be executed,
	 *         <code>false</code> otherwise
	 */
	@Override
	protected boolean calculateEnabled()
	{
		Command cmd = createPasteCommand(getSelectedObjects());

		// A subclass may return null from createPasteCommand; that counts as disabled.
		if (cmd == null) {
			return false;
		}
		return cmd.canExecute();
	}

	/**
	 * Creates the command.
	 *
	 * @param selection
	 *          the selected parts
	 * @return the command to create
	 */
	protected Command createPasteCommand(List<?> selection)
	{
		return new PasteCommand(selection);
	}

	/**
	 * Return the selection wrapped.
	 *
	 * @return selection
	 */
	@Override
	protected ISelection getSelection()
	{
		// The stored selection is set only by the part-less constructor, so it is used only then.
		if (getWorkbenchPart() == null) {
			return selection;
		}
		return super.getSelection();
	}

	/**
	 * Initializes this paste action.
	 */
	@Override
	protected void init()
	{
		super.init();
		setText(GEFMessages.PasteAction_Label);
		setToolTipText(GEFMessages.PasteAction_Tooltip);
		setId(ActionFactory.PASTE.getId());
		ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
		setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		// The action starts disabled until enablement is first calculated.
		setEnabled(false);
	}
}
