package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramEditPartFactory;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramRootPart;
import lv.lu.mii.metaclipse.ui.gde4e.palette.DataEditDropTargetListener;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Builds the scrolling graphical viewer with its root part, zoom setup, drop listener, zoom
 * actions and edit part factory.
 */
public class GraphicalViewerCreator {

	private GraphicalViewer viewer;

	/**
	 * Creates the graphical viewer.
	 *
	 * @param parent
	 *            the parent control
	 */
	public void createGraphicalViewer(Composite parent,
			IHandlerService handlerService, ActionRegistry actionRegistry) {
		// Only this method stores the viewer. Calling createViewer directly leaves getViewer
		// returning null.
		viewer = createViewer(parent, handlerService, actionRegistry);

	}

	public GraphicalViewer getViewer() {
		return viewer;
	}

	/**
	 * Creates a new graphical viewer on the specified parent control. The
	 * viewer gets a root edit part with zoom levels, a key handler, a drop
	 * target listener, zoom in/out actions and an edit part factory.
	 *
	 * @param parent
	 *            the parent control
	 * @return a new graphical viewer
	 */
	protected GraphicalViewer createViewer(Composite parent,
			IHandlerService handlerService, ActionRegistry actionRegistry) {
		GraphicalViewer viewer = new ScrollingGraphicalViewer();
		viewer.createControl(parent);
		viewer.getControl().setBackground(ColorConstants.white);

		DiagramRootPart rootPart = new DiagramRootPart();

		// The fit options are offered in addition to the zoom manager's numeric levels.
		List<String> zoomLevels = new ArrayList<String>(3);
		zoomLevels.add(ZoomManager.FIT_ALL);
		zoomLevels.add(ZoomManager.FIT_WIDTH);
		zoomLevels.add(ZoomManager.FIT_HEIGHT);
		rootPart.getZoomManager().setZoomLevelContributions(zoomLevels);

		viewer.setRootEditPart(rootPart);
		// A default handler. GraphDiagramEditor replaces it with one backed by its common key
		// handler.
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer));
		viewer.addDropTargetListener(new DataEditDropTargetListener(viewer));

		// register actions
		IAction action = new ZoomInAction(rootPart.getZoomManager());
		actionRegistry.registerAction(action);
		// Activating the handler under this command id lets the command run the zoom action. The
		// same applies to zoomOut below.
		handlerService.activateHandler("lv.lu.mii.metaclipse.ui.diagram.zoomIn",
				new ActionHandler(action));

		action = new ZoomOutAction(rootPart.getZoomManager());
		actionRegistry.registerAction(action);
		handlerService.activateHandler("lv.lu.mii.metaclipse.ui.diagram.zoomOut",
				new ActionHandler(action));

		// Set before the caller calls setContents, which needs the factory to create edit parts.
		viewer.setEditPartFactory(getEditPartFactory());

		return viewer;
	}

	/**
	 * Returns the editpart factory used by the graphical viewer.
	 *
	 * @return the EditPartFactory
	 */
	protected EditPartFactory getEditPartFactory() {
		return new DiagramEditPartFactory();
	}

}
