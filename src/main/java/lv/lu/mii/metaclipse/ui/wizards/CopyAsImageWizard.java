/*
 * A wizard that exports the current GEF selection as an image, or the active editor's whole
 * diagram when nothing is selected. init records each chosen edit part's selection state and then
 * clears it, before the page is built from the same list. A successful performFinish and
 * performCancel put those states back. performFinish reads the page's choices, has the page save
 * them, and runs a CopyAsImageOperation in the wizard container. An ErrorDialog appears when the
 * operation's status is not OK. Settings live in a named section of the plugin's dialog settings.
 */
package lv.lu.mii.metaclipse.ui.wizards;

import de.unikassel.imageexport.ImageExportPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class CopyAsImageWizard extends Wizard
{

	private IWorkbench workbench;
	private CopyAsImageWizardPage page;
	/**
	 * The edit parts handed to the page; each index matches selectionStates.
	 */
	private List<GraphicalEditPart> selectedEditParts;
	/**
	 * Each edit part's selection value (an EditPart SELECTED_* constant) from before init cleared
	 * it, at the same index as in selectedEditParts.
	 */
	private List<Integer> selectionStates;

	public CopyAsImageWizard(IWorkbench workbench, IStructuredSelection selection)
	{
		setNeedsProgressMonitor(true);
		setWindowTitle("Export Current GEF Diagram as Image");
		ImageDescriptor pageImageDescriptor = AbstractUIPlugin
				.imageDescriptorFromPlugin(ImageExportPlugin.getID(),
						"icons/export-diagram-image-banner.png");
		setDefaultPageImageDescriptor(pageImageDescriptor);
		initDialogSettings();
		// This must run before addPages, because the page receives selectedEditParts.
		init(workbench, selection);
	}

	public void addPages()
	{
		page = new CopyAsImageWizardPage(selectedEditParts);
		addPage(page);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.workbench = workbench;
		selectedEditParts = new ArrayList<GraphicalEditPart>();
		IEditorPart currentEditor = workbench.getActiveWorkbenchWindow()
				.getActivePage().getActiveEditor();

		if (!selection.isEmpty()) {
			// Each selected object is cast to GraphicalEditPart, so the selection must hold only
			// edit parts.
			for (Object selectedObject : selection.toList())
				selectedEditParts.add((GraphicalEditPart) selectedObject);
		} else {
			// nothing selected: export the whole diagram of the active editor
			GraphicalEditPart rootEditPart = (GraphicalEditPart) currentEditor
					.getAdapter(EditPart.class);
			// The viewer's contents edit part is the diagram's top-level part, so the whole
			// diagram is exported.
			selectedEditParts.add((GraphicalEditPart) rootEditPart
					.getViewer().getContents());
		}
		unselectEditParts();
	}

	@Override
	public boolean performCancel()
	{
		reselectEditParts();
		return super.performCancel();
	}

	public boolean performFinish()
	{
		boolean finished = true;
		try {
			// The edit parts are read before page.finish saves the settings. The page itself is
			// passed as the overwrite query.
			List<GraphicalEditPart> editPartsToExport = page
					.getEditPartsToExport();
			page.finish();
			CopyAsImageOperation operation = new CopyAsImageOperation(
					editPartsToExport, page.getImageExporterDescriptor(),
					page.isToFile() ? new File(page.getOutputFileName())
							: null, page.isAntialiasing(), page,
					workbench.getDisplay());
			finished = executeExportOperation(operation);
		} catch (InterruptedException e) {
			finished = false;
		} catch (InvocationTargetException e) {
			MessageDialog
					.openError(getShell(), "Error", new StringBuilder(e
							.toString()).append("(")
							.append(e.getCause().getMessage()).append(")")
							.toString());
			finished = false;
		} finally {
			// Restores the selection when the wizard closes; after an error it stays open and
			// performCancel restores it.
			if (finished)
				reselectEditParts();
		}
		return finished;
	}

	protected boolean executeExportOperation(CopyAsImageOperation operation)
			throws InvocationTargetException, InterruptedException
	{
		// fork=false runs the operation in the UI thread, and cancelable=true allows cancelling.
		// An InterruptedException from an overwrite CANCEL makes performFinish return false, which
		// keeps the wizard open.
		getContainer().run(false, true, operation);

		IStatus status = operation.getStatus();
		// Any recorded error makes the status non-OK. Returning false then keeps the wizard open
		// after the dialog.
		if (!status.isOK()) {
			ErrorDialog.openError(getContainer().getShell(),
					"Diagram Export Errors", null, status);
			return false;
		}

		return true;
	}

	private void initDialogSettings()
	{
		IDialogSettings dialogSettings = ImageExportPlugin.get()
				.getDialogSettings();
		IDialogSettings thisWizardSection = dialogSettings
				.getSection("ExportImageOfCurrentDiagramWizard");
		// The section is created on first use so the page's values persist between runs.
		if (thisWizardSection == null)
			thisWizardSection = dialogSettings
					.addNewSection("ExportImageOfCurrentDiagramWizard");
		setDialogSettings(thisWizardSection);
	}

	private void reselectEditParts()
	{
		// Relies on unselectEditParts having filled selectionStates in the same order as
		// selectedEditParts.
		for (int i = 0; i < selectedEditParts.size(); i++)
			selectedEditParts.get(i).setSelected(selectionStates.get(i));
	}

	private void unselectEditParts()
	{
		selectionStates = new ArrayList<Integer>(selectedEditParts.size());
		for (GraphicalEditPart editPart : selectedEditParts) {
			int state = editPart.getSelected();
			selectionStates.add(state);
			editPart.setSelected(EditPart.SELECTED_NONE);
		}
	}

}
