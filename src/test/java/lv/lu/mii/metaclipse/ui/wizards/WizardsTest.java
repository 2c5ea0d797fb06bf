/*
 * Tests two wizard pieces: the new-project page must refuse while a repository is open, and
 * CopyAsImageOperation must write a diagram node's figure to a PNG file or put it on the
 * clipboard. classNodePart adds one Class node to a fresh project's diagram and shows it in a GEF
 * viewer set up the way the editor sets one up. The helper operation wraps that node's edit part
 * in an export whose overwrite query always gives one fixed answer. After each test, close shuts
 * every repository, so the next test can open its own project.
 */
package lv.lu.mii.metaclipse.ui.wizards;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lv.lu.mii.metaclipse.TestProjects;
import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command.AddDiagramElementCommand;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramEditPartFactory;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramRootPart;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.ImageTransfer;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class WizardsTest
{
	/**
	 * Each test opens a project and so a repository, and the project page refuses while any
	 * repository stays open, so this cleanup keeps the tests independent of each other.
	 */
	@AfterEach
	public void close()
	{
		WRepositoryRegistry.getInstance().closeAllRepositories();
	}

	@Test
	public void newProjectPageRefusesWhileARepositoryIsOpen() throws Exception
	{
		// the page's controls need a running workbench; its check runs without them
		TestProjects.createProject("open");
		WizardNewMETAclipseProjectCreationPage page = new WizardNewMETAclipseProjectCreationPage("page");
		// Creating project "open" left its repository open, so validation fails and sets the error
		// message checked below.
		assertFalse(page.validatePage());
		assertTrue(page.getErrorMessage().startsWith("Used repository implementation (MII_REP) does not allow multiple open instances."));
	}

	/** The diagram in a viewer made as the editor makes it; the last node's edit part. */
	private static GraphicalEditPart classNodePart(Shell shell) throws Exception
	{
		// A new project "image" whose active diagram gets the node; the repository stays open
		// until close runs.
		Diagram diagram = TestProjects.projectObject(TestProjects.repository(TestProjects.createProject("image"))).getActiveDiagram();
		AddDiagramElementCommand command = new AddDiagramElementCommand();
		// If several palette elements are named "Class", the last one wins; if none is, the
		// command gets no palette element.
		for (PaletteElement element : diagram.getPaletteElements())
			if (element.getName().equals("Class"))
				command.setPaletteElement(element);
		command.setDiagram(diagram);
		// The test later checks that the figure's bounds start at this same point (30, 40).
		command.setPosition(new Point(30, 40));
		command.execute();

		// the viewer as GraphicalViewerCreator makes it, without its zoom actions: GEF 3.2's
		// ActionRegistry calls org.eclipse.jface.util.Assert, which today's JFace no longer has
		GraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(shell);
		viewer.setRootEditPart(new DiagramRootPart());
		viewer.setEditPartFactory(new DiagramEditPartFactory());
		// The control gets a size before the contents are set, so the layout has room for a node
		// at (30, 40).
		viewer.getControl().setSize(600, 400);
		viewer.setContents(diagram);
		((FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performUpdate();
		// The edit part registry maps model objects to edit parts; the diagram's last element is
		// the node the command just added.
		return (GraphicalEditPart) viewer.getEditPartRegistry().get(diagram.getElements().get(diagram.getElements().size() - 1));
	}

	private static CopyAsImageOperation operation(GraphicalEditPart part, File file, String answer)
	{
		// The lambda is the overwrite query and returns answer for every path, so it stands in for
		// the user's reply.
		return new CopyAsImageOperation(List.of(part), CopyAsImageWizardPage.getImageExporterDescriptor("PNG"), file, false, path -> answer, Display.getCurrent());
	}

	@Test
	public void copyAsImageWritesTheSelectedFiguresToAFileOrTheClipboard() throws Exception
	{
		new METAclipsePlugin();
		Shell shell = new Shell(TestProjects.display());
		GraphicalEditPart part = classNodePart(shell);
		Rectangle bounds = part.getFigure().getBounds();
		// The node keeps the position the command gave it, so its bounds are in diagram
		// coordinates at 100%.
		assertEquals(new Point(30, 40), bounds.getTopLeft());
		File file = new File(Files.createTempDirectory("image").toFile(), "node.png");

		CopyAsImageOperation operation = operation(part, file, IOverwriteQuery.YES);
		operation.run(new NullProgressMonitor());
		assertTrue(operation.getStatus().isOK());
		ImageData image = new ImageLoader().load(file.getPath())[0];
		// With one figure, the exported image covers exactly that figure's bounds, so the sizes
		// must match.
		assertEquals(bounds.width, image.width);
		assertEquals(bounds.height, image.height);
		// the node's border is painted at the image's edge, not the white background
		assertNotEquals(image.getPixel(bounds.width / 2, 0), image.getPixel(bounds.width / 2, bounds.height / 2));

		// an existing file is kept when the user says no, and cancel stops the export
		Files.writeString(file.toPath(), "old");
		// Answer NO: the file still holds "old". Answer CANCEL: run throws InterruptedException.
		operation(part, file, IOverwriteQuery.NO).run(new NullProgressMonitor());
		assertEquals("old", new String(Files.readAllBytes(file.toPath())));
		assertThrows(InterruptedException.class, () -> operation(part, file, IOverwriteQuery.CANCEL).run(new NullProgressMonitor()));

		// no file: the image goes to the clipboard
		operation = operation(part, null, null);
		operation.run(new NullProgressMonitor());
		assertTrue(operation.getStatus().isOK());
		Clipboard clipboard = new Clipboard(shell.getDisplay());
		// Reads back the image the operation put on the clipboard; its width must again equal the
		// node's width.
		ImageData copied = (ImageData) clipboard.getContents(ImageTransfer.getInstance());
		clipboard.dispose();
		assertEquals(bounds.width, copied.width);
		shell.dispose();
	}
}
