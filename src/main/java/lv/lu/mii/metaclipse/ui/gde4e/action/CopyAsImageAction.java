/*
 * Opens the copy-as-image wizard in a dialog for the selected diagram elements. It is enabled only
 * when the selection is non-empty and every element is an EditPart whose model is a JRObject.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import java.util.Iterator;
import java.util.List;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.ui.wizards.CopyAsImageWizard;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class CopyAsImageAction extends SelectionAction {

	public CopyAsImageAction(IWorkbenchPart part) {
		super(part);
	}

	public void run() {
		CopyAsImageWizard wizard = new CopyAsImageWizard(PlatformUI
				.getWorkbench(), (IStructuredSelection) getSelection());
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// create() builds the dialog's controls before open() shows it; open blocks until the
		// wizard closes.
		dialog.create();
		dialog.open();
	}

	protected boolean calculateEnabled() {
		List<?> selection = getSelectedObjects();
		// A null or empty selection gives nothing to capture.
		if (selection == null || selection.size() == 0)
			return false;
		Object obj;
		for (Iterator<?> iterator = selection.iterator(); iterator.hasNext();) {
			obj = iterator.next();
			if (!(obj instanceof EditPart))
				return false;
			// A single edit part whose model is not a JRObject disables the action for the whole
			// selection.
			if (!(((EditPart) obj).getModel() instanceof JRObject))
				return false;
		}
		return true;
	}

	@Override
	protected void init() {
		super.init();
		setText("Cop&y As Image");
		setToolTipText("Cop&y As Image");
		setId(ActionConstants.ACTION_COPY_AS_IMAGE);
		setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor(
				"elcl16/camera.gif"));
		setDisabledImageDescriptor(METAclipsePlugin.getInstance()
				.getImageDescriptor("dlcl16/camera.gif"));
		// Starts disabled until the first selection update.
		setEnabled(false);
	}

}
