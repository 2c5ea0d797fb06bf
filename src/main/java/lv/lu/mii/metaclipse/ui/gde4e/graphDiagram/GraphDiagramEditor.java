package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import lv.lu.mii.metaclipse.core.IMETAclipseProjectChangeListener;
import lv.lu.mii.metaclipse.core.METAclipseProject;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.ui.gde4e.GDE4EEditorInput;
import lv.lu.mii.metaclipse.ui.gde4e.METAclipseEditor;
import lv.lu.mii.metaclipse.ui.gde4e.action.AutosizeAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.CopyAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.CopyAsImageAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.CutAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.DiagramContextMenuProvider;
import lv.lu.mii.metaclipse.ui.gde4e.action.PasteAction;
import lv.lu.mii.metaclipse.ui.gde4e.action.RouterAction;
import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part.DiagramRootPart;
import lv.lu.mii.metaclipse.ui.gde4e.palette.DiagramPaletteViewerProvider;
import lv.lu.mii.metaclipse.ui.gde4e.palette.PaletteFlyoutPreferences;
import lv.lu.mii.metaclipse.ui.gde4e.palette.PaletteViewerCreator;
import lv.lu.mii.repository.wcore.IRepositoryDeletionListener;
import lv.lu.mii.repository.wcore.WObject;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.AlignmentAction;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.MatchHeightAction;
import org.eclipse.gef.ui.actions.MatchWidthAction;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Editor for one Diagram, taken from a GDE4EEditorInput. It listens to its command stack, the
 * workbench selection, EMF changes on the diagram, deletions in the repository and dirty changes
 * of the project. Every listener added in init or setInput is removed again in dispose.
 */
public class GraphDiagramEditor extends GraphicalEditorWithFlyoutPalette
		implements CommandStackListener, ISelectionListener, ITabbedPropertySheetPageContributor, Adapter,
		IRepositoryDeletionListener, IMETAclipseProjectChangeListener, METAclipseEditor {

	private TabbedPropertySheetPage tabbedPropertySheetPage;

	private Diagram diagram;

	private GraphicalViewer graphicalViewer;

	/**
	 * Undo and Redo ids, refreshed on each command stack change.
	 */
	private List<String> stackActionIDs = new ArrayList<>();
	/**
	 * Save and Print ids, refreshed after every property change the editor fires.
	 */
	private List<String> editorActionIDs = new ArrayList<>();

	/**
	 * The overview outline page, created lazily.
	 */
	private DiagramOutlinePage overviewOutlinePage;

	/**
	 * The <code>ActionRegistry</code> for this editor.
	 */
	private ActionRegistry actionRegistry;

	/**
	 * Kept as a field because createPaletteViewerProvider reads it directly.
	 */
	private DefaultEditDomain editDomain;

	//
	// Commands/Actions
	// ----------------------------------------------------------------

	/**
	 * Synchronizes actions within the editor with the state of the command stack.
	 *
	 * @param event The command stack event.
	 * @see CommandStackListener#commandStackChanged(java.util.EventObject)
	 */
	@Override
	public void commandStackChanged(EventObject event) {
		// Undo and Redo are refreshed first. The dirty event then also refreshes Save and Print
		// through the firePropertyChange override.
		updateActions(stackActionIDs);
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	//
	// Editor life cycle
	// ----------------------------------------------------------------

	/**
	 * Disposes this editor.
	 *
	 * @see EditorPart#dispose()
	 */
	@Override
	public void dispose() {
		// The controller is looked up again from the same input root, so it is the one init
		// registered with.
		WObject root = ((GDE4EEditorInput) getEditorInput()).getJRObject();
		WRepositoryController controller = WRepositoryController.getInstance(root.wGetRepository());
		controller.removeDeletionListener(this);
		getCommandStack().removeCommandStackListener(this);
		getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
		getActionRegistry().dispose();
		// Removes the adapter added in setInput. Otherwise the diagram keeps notifying a closed
		// editor, which would rename a disposed part.
		diagram.eAdapters().remove(this);
		super.dispose();
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// Saves the whole repository that holds the diagram, not only this diagram. The monitor is
		// not used.
		WRepositoryOperations.saveRepository(getDiagram().wGetRepository());
	}

	@Override
	public void doSaveAs() {
		// Never reached through the workbench, since isSaveAsAllowed returns false.
		throw new UnsupportedOperationException();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class adapter) {

		if (adapter == GraphicalViewer.class || adapter == EditPartViewer.class) {
			return getGraphicalViewer();
		}
		if (adapter == CommandStack.class) {
			return getCommandStack();
		}
		if (adapter == EditDomain.class) {
			return getEditDomain();
		}
		if (adapter == ActionRegistry.class) {
			return getActionRegistry();
		}
		if (adapter == IPropertySheetPage.class) {
			// Created on the first request and reused for all later ones.
			if (tabbedPropertySheetPage == null) {
				tabbedPropertySheetPage = new TabbedPropertySheetPage(this);
			}
			return tabbedPropertySheetPage;
		}
		if (adapter == IContentOutlinePage.class) {
			// May be null before the viewer exists.
			return getOverviewOutlinePage();
		}
		if (adapter == ZoomManager.class) {
			// Needs the graphical viewer to exist.
			return getZoomManager();
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Returns the <code>CommandStack</code> for this editor.
	 *
	 * @return the command stack.
	 */
	public CommandStack getCommandStack() {
		return getEditDomain().getCommandStack();
	}

	@Override
	public String getContributorId() {
		// The tabbed property sheet uses this id to find its tabs and sections.
		return "lv.lu.mii.metaclipse.ui.explorerPropertyContributor";
	}

	public Diagram getDiagram() {
		return diagram;
	}

	public GraphicalViewer getGraphicalViewer() {
		return graphicalViewer;
	}

	//
	// Adapter
	//

	@Override
	public Notifier getTarget() {
		return diagram;
	}

	/**
	 * Initializes the GraphicalEditor.
	 *
	 * @param site  the associated platform UI <code>IEditorSite</code>
	 * @param input the <code>IEditorInput</code> which should be visualized and
	 *              edited
	 * @throws PartInitException
	 * @see GraphicalEditor#init(IEditorSite, IEditorInput)
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Site and input must come first. The repository controller is reached through the input
		// root, and setInput also supplies the diagram.
		setSite(site);
		setInput(input);

		WObject root = ((GDE4EEditorInput) getEditorInput()).getJRObject();
		WRepositoryController controller = WRepositoryController.getInstance(root.wGetRepository());
		controller.addDeletionListener(this);

		// The edit domain must exist before the command stack is used, because getCommandStack
		// goes through it.
		editDomain = new DefaultEditDomain(this);
		setEditDomain(editDomain);

		getCommandStack().addCommandStackListener(this);
		getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);

		// Runs last because Undo and Redo reach the command stack through the edit domain. Runs
		// only here, since super.init is not called.
		createActions();
	}

	@Override
	public boolean isAdapterForType(Object type) {
		return type instanceof Diagram;
	}

	@Override
	public boolean isDirty() {
		// Dirty state belongs to the whole project, so every editor on the same repository shows
		// it. With no project, the editor is never dirty.
		METAclipseProject project = WRepositoryRegistry.getInstance().getMETAclipseProject(getDiagram().wGetRepository());
		if (project == null) {
			return false;
		}
		return project.isDirty();
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Any change on the diagram refreshes the title, not only a change of name.
		setPartName(diagram.getName());
	}

	@Override
	public void notifyChangedDirty(METAclipseProject project) {
		// Makes the workbench ask isDirty again, which reads the project state.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	@Override
	public void notifyDeleted(WObject object) {
		WObject root = ((GDE4EEditorInput) getEditorInput()).getJRObject();
		// Only deletion of this editor's own root closes it. It closes without saving.
		if (object == root) {
			getSite().getPage().closeEditor(this, false);
		}
	}

	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		// Only selections coming from this editor make its diagram the active one.
		if (this == part) {
			// make this editor's diagram the project's active diagram
			WRepositoryController controller = WRepositoryController.getInstance(getDiagram().wGetRepository());
			Project project = (Project) controller.getSingletonObject(ProjectFactory.eINSTANCE,
					ProjectPackage.eINSTANCE.getProject());
			project.setActiveDiagram(getDiagram());
		}

		// Runs for every part, so selection actions are also refreshed when other parts change
		// selection.
		super.selectionChanged(part, selection);
	}

	/**
	 * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	@Override
	public void setTarget(Notifier newTarget) {
		// We will never change targets
	}

	//
	// Core editor functionality
	// ----------------------------------------------------------------

	/**
	 * Adds the specified {@link IAction} to the actionRegistry.
	 *
	 * @param action the action to add to the registry
	 */
	protected void addAction(IAction action) {
		getActionRegistry().registerAction(action);
	}

	/**
	 * Add the specified <code>WorkbenchPartAction</code> to the registry and
	 * remember that it should be updated when the editor changes or the command
	 * stack is updated.
	 *
	 * @param action the editor action to add
	 */
	protected void addEditorAction(WorkbenchPartAction action) {
		getActionRegistry().registerAction(action);
		editorActionIDs.add(action.getId());
	}

	/**
	 * Add the specified <code>IAction</code> to the registry and remeber that
	 * it should be updated whenever the selection in the editor changes.
	 *
	 * @param action the action to add
	 */
	protected void addSelectionAction(IAction action) {
		getActionRegistry().registerAction(action);
		// This list belongs to the superclass, which refreshes these actions when the selection
		// changes.
		getSelectionActions().add(action.getId());
	}

	/**
	 * Add the specified <code>StackAction</code> to the registry and remember that
	 * it should be updated whenever the command stack is updated.
	 *
	 * @param action the action to add
	 */
	protected void addStackAction(StackAction action) {
		getActionRegistry().registerAction(action);
		stackActionIDs.add(action.getId());
	}

	/**
	 * Creates the actions used within the editor. These actions may be added to
	 * various UI elements in the editor like menus, the toolbar, etc.
	 *
	 * @see GraphicalEditorWithFlyoutPalette#createActions()
	 */
	@Override
	protected void createActions() {
		// Various selection actions
		addSelectionAction(new DeleteAction(this));
		addSelectionAction(new CutAction(this));
		addSelectionAction(new CopyAction(this));
		addSelectionAction(new PasteAction(this));
		addSelectionAction(new CopyAsImageAction(this));

		// Alignment action
		addSelectionAction(new AlignmentAction(this, PositionConstants.LEFT));
		addSelectionAction(new AlignmentAction(this, PositionConstants.RIGHT));
		addSelectionAction(new AlignmentAction(this, PositionConstants.TOP));
		addSelectionAction(new AlignmentAction(this, PositionConstants.BOTTOM));
		addSelectionAction(new AlignmentAction(this, PositionConstants.CENTER));
		addSelectionAction(new AlignmentAction(this, PositionConstants.MIDDLE));

		addSelectionAction(new RouterAction(this, ConnectionRouterType.OBLIQUE));
		addSelectionAction(new RouterAction(this, ConnectionRouterType.RECTILINEAR));
		addSelectionAction(new RouterAction(this, ConnectionRouterType.TREE));

		addSelectionAction(new MatchWidthAction(this));
		addSelectionAction(new MatchHeightAction(this));
		addSelectionAction(new AutosizeAction(this));

		// Various stack actions. When the command stack changes each of these will
		// become enabled/disabled.
		addStackAction(new UndoAction(this));
		addStackAction(new RedoAction(this));

		// Various editor actions
		addEditorAction(new SaveAction(this));
		addEditorAction(new PrintAction(this));
	}

	/**
	 * Creates the GraphicalViewer on the specified <code>Composite</code> and
	 * installs its key handler, contents and context menu.
	 *
	 * @param parent the parent composite
	 * @see GraphicalEditorWithFlyoutPalette#createGraphicalViewer(Composite)
	 */
	@Override
	protected void createGraphicalViewer(Composite parent) {
		// Called after init, so the actions, the edit domain and the diagram are already set.
		IHandlerService handlerService = getSite().getService(IHandlerService.class);

		GraphicalViewerCreator graphicalViewerCreator = new GraphicalViewerCreator();
		GraphicalViewer graphicalViewer = graphicalViewerCreator.createViewer(parent, handlerService,
				getActionRegistry());

		GraphicalViewerKeyHandler graphicalViewerKeyHandler = new GraphicalViewerKeyHandler(graphicalViewer);
		// setParent returns the receiver. The viewer therefore gets the new handler, which
		// replaces the one set by GraphicalViewerCreator, and keys it does not handle fall through
		// to the DEL and F2 bindings.
		KeyHandler parentKeyHandler = graphicalViewerKeyHandler.setParent(getCommonKeyHandler());
		graphicalViewer.setKeyHandler(parentKeyHandler);

		// The viewer joins the edit domain before it receives contents, so the tools and command
		// stack are in place when edit parts are created.
		getEditDomain().addViewer(graphicalViewer);
		// Makes this editor the source of the selections that selectionChanged checks against.
		getSite().setSelectionProvider(graphicalViewer);

		graphicalViewer.setContents(diagram);

		// Install the context menu provider.
		ContextMenuProvider contextMenuProvider = new DiagramContextMenuProvider(graphicalViewer, getActionRegistry(),
				getSite().getSelectionProvider());
		graphicalViewer.setContextMenu(contextMenuProvider);
		getSite().registerContextMenu("diagram.manual.gef.editor.contextmenu", contextMenuProvider, graphicalViewer);

		// Assigned only at the end. Until then getGraphicalViewer returns null and the outline
		// page is not created.
		this.graphicalViewer = graphicalViewer;
	}

	/**
	 * Creates the <code>PaletteViewerProvider</code> to be used for this editor. This implementation provides an instance of {@link DiagramPaletteViewerProvider}.
	 *
	 * @see GraphicalEditorWithFlyoutPalette#createPaletteViewerProvider()
	 */
	@Override
	protected PaletteViewerProvider createPaletteViewerProvider() {
		// Uses the edit domain field set in init.
		return new DiagramPaletteViewerProvider(editDomain);
	}

	/**
	 * Overridden to update the actions that should be enabled/disabled
	 *
	 * @param propertyId the property that changed.
	 * @see EditorPart#firePropertyChange(int)
	 */
	@Override
	protected void firePropertyChange(int propertyId) {
		super.firePropertyChange(propertyId);
		// Every property change refreshes Save and Print, including the dirty changes from the
		// command stack and the project.
		updateActions(editorActionIDs);
	}

	/**
	 * Returns the <code>ActionRegistry</code> for this editor.
	 *
	 * @return the registry
	 */
	protected ActionRegistry getActionRegistry() {
		// Created on the first use, which is createActions during init. It is disposed in dispose.
		if (actionRegistry == null) {
			actionRegistry = new ActionRegistry();
		}
		return actionRegistry;
	}

	/**
	 * Keyboard actions: DEL deletes, F2 starts direct edit.
	 * @return the shared key handler
	 */
	protected KeyHandler getCommonKeyHandler() {
		KeyHandler sharedKeyHandler = new KeyHandler();

		// Matches the Delete key by character and key code SWT.DEL, with no modifiers.
		sharedKeyHandler.put(
				KeyStroke.getPressed(SWT.DEL, SWT.DEL, 0),
				getActionRegistry().getAction(ActionFactory.DELETE.getId()));

		sharedKeyHandler.put(KeyStroke.getPressed(SWT.F2, 0),
				getActionRegistry().getAction(GEFActionConstants.DIRECT_EDIT));
		return sharedKeyHandler;
	}

	/**
	 * Returns the overview outline page for this editor, or <code>null</code>
	 * if it cannot be created.
	 *
	 * @return the outline page
	 */
	protected DiagramOutlinePage getOverviewOutlinePage() {
		// Stays null while there is no viewer or the root part is of another type, and is tried
		// again on the next call.
		if (overviewOutlinePage == null && getGraphicalViewer() != null) {
			RootEditPart rootEditPart = getGraphicalViewer().getRootEditPart();
			if (rootEditPart instanceof ScalableFreeformRootEditPart) {
				overviewOutlinePage = new DiagramOutlinePage((ScalableFreeformRootEditPart) rootEditPart);
			}
		}

		return overviewOutlinePage;
	}

	@Override
	protected FlyoutPaletteComposite.FlyoutPreferences getPalettePreferences() {
		return new PaletteFlyoutPreferences();
	}

	/**
	 * Creates the {@link PaletteRoot} for this editor.
	 *
	 * @see GraphicalEditorWithFlyoutPalette#getPaletteRoot()
	 */
	@Override
	protected PaletteRoot getPaletteRoot() {
		// Builds a new palette root from the diagram on every call.
		return new PaletteViewerCreator(this.diagram).createPaletteRoot();
	}

	protected ZoomManager getZoomManager() {
		// The cast relies on GraphicalViewerCreator installing a DiagramRootPart.
		return ((DiagramRootPart) getGraphicalViewer().getRootEditPart()).getZoomManager();
	}

	/**
	 * Sets the {@link Diagram} up as the model to be displayed in this editor.
	 *
	 * @param input
	 *              <p>
	 *              The {@link Diagram} to be used as the root model object for this
	 *              editor.
	 *              </p>
	 */
	protected void setInput(IEditorInput input) {
		super.setInput(input);

		// The input must be a GDE4EEditorInput whose object is a Diagram. Any other input fails
		// with a ClassCastException.
		this.diagram = (Diagram) ((GDE4EEditorInput) input).getJRObject();
		// Registers this editor for notifyChanged. The adapter is removed in dispose.
		this.diagram.eAdapters().add(this);
		setPartName(diagram.getName());
	}

}
