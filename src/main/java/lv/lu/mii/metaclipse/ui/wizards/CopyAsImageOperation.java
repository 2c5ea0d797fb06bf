/*
 * Exports the figures of a list of GEF edit parts as an image, as a runnable that reports
 * progress. run opens the monitor and calls exportDiagram. With no file, exportDiagram exports at
 * once; with a file, it checks writability and asks the overwrite callback first, then refreshes
 * the workspace folders that map to the file's directory. Errors go into a MultiStatus that
 * callers read with getStatus after run returns, and exporter exceptions do not leave the
 * operation. A CANCEL answer to the overwrite query comes out as InterruptedException.
 */
package lv.lu.mii.metaclipse.ui.wizards;

import de.unikassel.imageexport.ImageExportPlugin;
import de.unikassel.imageexport.exporters.ImageExporter;
import de.unikassel.imageexport.exporters.ImageExporterDescriptor;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.IOverwriteQuery;

public class CopyAsImageOperation implements IRunnableWithProgress
{
	private List<GraphicalEditPart> editParts;
	private ImageExporterDescriptor exporterDescriptor;
	private File imageFile;
	private boolean antialiasing;
	private IOverwriteQuery overwriteCallback;
	/**
	 * Collects every error. It starts OK and becomes non-OK once an ERROR child is added, and the
	 * wizard uses that to decide whether to show an error dialog.
	 */
	private MultiStatus status = new MultiStatus(ImageExportPlugin.getID(),
			IStatus.OK, "Errors while exporting diagrams", null);
	private Display display;

	public CopyAsImageOperation(List<GraphicalEditPart> editParts,
			ImageExporterDescriptor exporterDescriptor, File imageFile,
			boolean antialiasing, IOverwriteQuery overwriteImplementor,
			Display display)
	{
		this.editParts = editParts;
		this.exporterDescriptor = exporterDescriptor;
		this.imageFile = imageFile;
		this.antialiasing = antialiasing;
		this.overwriteCallback = overwriteImplementor;
		this.display = display;
	}

	public IStatus getStatus()
	{
		return status;
	}

	/**
	 * The wizard container calls this; the finally block closes the monitor even when the
	 * overwrite query cancels.
	 */
	public void run(IProgressMonitor monitor) throws InterruptedException
	{
		try {
			monitor.beginTask("Exporting image...", editParts.size());
			exportDiagram(monitor);
		} finally {
			monitor.done();
		}
	}

	protected void exportDiagram(IProgressMonitor monitor)
			throws InterruptedException
	{
		monitor.beginTask("Exporting diagrams...", editParts.size());
		// A null file means there is no target path, so the export runs with no overwrite check
		// and no workspace refresh. The wizard passes null when "Copy To File" is unchecked.
		if (imageFile == null) {
			exportImage();
			return;
		}

		if (imageFile.exists()) {
			// An existing file that cannot be written is recorded as an error, and nothing is
			// exported.
			if (!imageFile.canWrite()) {
				status.add(new Status(
						IStatus.ERROR,
						ImageExportPlugin.getID(),
						IStatus.OK,
						new StringBuilder("Image file \"")
								.append(imageFile.getAbsolutePath())
								.append("\" is not writable").toString(), null));
				return;
			}

			String overwriteAnswer = overwriteCallback.queryOverwrite(imageFile
					.getAbsolutePath());
			// CANCEL aborts the whole run, while NO and NO_ALL silently skip the export. Any other
			// answer, such as YES, falls through to the export.
			if (overwriteAnswer.equals(IOverwriteQuery.CANCEL)) {
				throw new InterruptedException();
			} else if (overwriteAnswer.equals(IOverwriteQuery.NO)) {
				return;
			} else if (overwriteAnswer.equals(IOverwriteQuery.NO_ALL)) {
				return;
			}
		}
		exportImage();
		// Refreshes each workspace container mapped to the file's parent directory so the new
		// image appears in the workspace. DEPTH_ONE covers that folder's direct children. Failures
		// here are only printed and leave the status untouched.
		try {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
					.getRoot();
			for (IContainer container : workspaceRoot
					.findContainersForLocation(new Path(imageFile.getParent()))) {
				container.refreshLocal(IResource.DEPTH_ONE, monitor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void exportImage()
	{
		try {
			METAClipseFigureProvider figureProvider = new METAClipseFigureProvider();
			List<IFigure> figures = figureProvider
					.provideExportImageFigures(editParts);
			// A null figure list counts as an error, and the message names the provider through
			// its toString.
			if (figures != null) {
				ImageExporter exporter = exporterDescriptor.createExporter();
				exporter.export(figures, imageFile, antialiasing, display);
			} else {
				status.add(new Status(IStatus.ERROR, ImageExportPlugin.getID(),
						IStatus.OK, figureProvider
								+ " failed to provide an image for selection",
						null));
			}
		} catch (Throwable e) {
			// Catching Throwable turns any exporter failure into a status entry instead of failing
			// the runnable.
			status.add(new Status(IStatus.ERROR, ImageExportPlugin.getID(),
					IStatus.OK, "Error while exporting selection", e));
		}
	}
}
