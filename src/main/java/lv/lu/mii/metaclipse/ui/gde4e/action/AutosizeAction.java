/*
 * Selection action that resizes selected diagram elements by running an AutosizeCommand built from
 * the current selection. Enablement and execution each build a new command, so run acts on the
 * selection at that moment.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.ui.gde4e.command.AutosizeCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class AutosizeAction extends SelectionAction {

	public AutosizeAction(IWorkbenchPart part) {
		super(part);
		setId(ActionConstants.ACTION_AUTOSIZE);
		setText("Auto Size");
		setToolTipText("Auto Size");
		setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor(
				"elcl16/autosize.gif"));
		setDisabledImageDescriptor(METAclipsePlugin.getInstance()
				.getImageDescriptor("dlcl16/autosize.gif"));
	}

	@Override
	public void run() {
		// execute() runs the command on the part's command stack, which makes it undoable.
		execute(createAutosizeCommand());
	}

	@Override
	protected boolean calculateEnabled() {
		// Enabled exactly when a command for the current selection can execute.
		return createAutosizeCommand().canExecute();
	}

	protected Command createAutosizeCommand() {
		return new AutosizeCommand(getSelectedObjects());
	}

}
