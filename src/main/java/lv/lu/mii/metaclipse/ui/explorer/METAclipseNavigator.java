package lv.lu.mii.metaclipse.ui.explorer;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.ui.gde4e.METAclipseEditor;
import lv.lu.mii.metaclipse.ui.gde4e.NavigateExecutor;
import lv.lu.mii.repository.wcore.WObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The METAclipseNavigator is the navigator explorer of the METAclipse projects
 */
public class METAclipseNavigator extends CommonNavigator implements	ITabbedPropertySheetPageContributor, IResourceChangeListener {

	private TabbedPropertySheetPage tabbedPropertySheetPage;

	
	/**
	 * Constructor of the navigator
	 */
	public METAclipseNavigator() {
		super();		
		// Registered only for the three event types that resourceChanged handles, so no other
		// event types reach this listener.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
	}

	/**
	 * Removes the workspace listener that the constructor added.
	 */
	@Override
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
	}

	/**
	 * The contributor of the explorer
	 * @see IPropertySheetPage of the implementing interface
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySheetPage.class) {
			if (tabbedPropertySheetPage == null) {
				// Created on first request and cached, so every later request for a property sheet
				// page gets the same instance.
				tabbedPropertySheetPage = new TabbedPropertySheetPage(this);
			}
			return tabbedPropertySheetPage;
		}
		return super.getAdapter(adapter);
	}

	/**
	 * The ID of the explorer property contributor
	 */
	public String getContributorId() {
		// Property tabs and sections are looked up by this id, so it has to match the declared
		// property contributor.
		return "lv.lu.mii.metaclipse.ui.explorerPropertyContributor";
	}


	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		try {
			
			if (IResourceChangeEvent.PRE_CLOSE==event.getType()) {
				// automatically close all editors
				IProject project=(IProject)event.getResource();
				closeDeleteProject(project);
			} else if (IResourceChangeEvent.PRE_DELETE==event.getType()) {
				if (event.getResource() instanceof IProject) {
					closeDeleteProject((IProject)event.getResource());
				}
			} else if (IResourceChangeEvent.POST_CHANGE==event.getType()) {
				event.getDelta().accept(new IResourceDeltaVisitor() {
					@Override
					public boolean visit(IResourceDelta delta) throws CoreException {
						// The workspace root is not a project, so returning true descends into it
						// and its project children get visited.
						if (!(delta.getResource() instanceof IProject)) return true; // carry on
						IProject project=(IProject)delta.getResource();
						// A refresh after PRE_CLOSE or PRE_DELETE may have opened the repository again.
						if ((delta.getKind()==IResourceDelta.REMOVED || !project.isOpen()) && WRepositoryRegistry.getInstance().hasProjectRepository(project)) {
							closeDeleteProject(project);
						}
						// A CHANGED delta carrying the OPEN flag means the project was opened or
						// closed; changeProject returns early for a closed one.
						if (delta.getKind()==IResourceDelta.CHANGED && (delta.getFlags() & IResourceDelta.OPEN)==IResourceDelta.OPEN) { 
							changeProject(project);
						}
						
						// Project children are never visited, so changes inside a project's files
						// are ignored here.
						return false; // do not visit children  
					}
					
				});				
			}
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
	}

	@Override
	protected void handleDoubleClick(DoubleClickEvent anEvent) {
		if (anEvent.getSelection() instanceof IStructuredSelection) {
			IStructuredSelection selection=(IStructuredSelection)anEvent.getSelection();
			if (selection!=null && selection.getFirstElement()!=null && selection.getFirstElement() instanceof WObject) {
				IWorkbenchPage page=this.getSite().getPage();
				WObject firstSelectedWObject=(WObject)selection.getFirstElement();
				// All selected elements are passed, but the repository is taken from the first
				// one; the default double-click handling still runs afterwards.
				NavigateExecutor.executeNavigateCommand(selection.toList(), firstSelectedWObject.wGetRepository(), page);  
			}
		}
		
		super.handleDoubleClick(anEvent);
	}

	/**
	 * Change the project if parameter was changed 
	 * 
	 * @param project the modified project
	 * @throws CoreException if changes to the project could not be performed
	 */
	private void changeProject(IProject project) throws CoreException {

		if (!project.isOpen()) return; // nothing to do


		if (project.hasNature("lv.lu.mii.metaclipse.nature")) {
			// Turns on the project content extension for this viewer without persisting the
			// activation.
			getNavigatorContentService().getActivationService().activateExtensions(new String[]{"lv.lu.mii.metaclipse.ui.navigatorContent.project"}, false);
		}
	}

	/**
	 * Close the editors of the project and all open repositories 
	 * 
	 * @param project the modified project
	 * @throws CoreException if changes to the project could not be performed
	 */
	private void closeDeleteProject(IProject project) throws CoreException {
		IWorkbenchPage page = getSite().getPage();
		IEditorReference[] editors = page.getEditorReferences();				
		// syncExec blocks until the editors are closed on the UI thread, since resource events may
		// arrive on another thread; repositories are closed only after that.
		page.getWorkbenchWindow().getShell().getDisplay().syncExec(new EditorCloser(page, editors, project));
		// close all repositories:
		WRepositoryRegistry.getInstance().closeAllRepositories();

	}	
	
	/**
	 * Closes every METAclipse editor open on the page, whichever project it belongs to; editors of
	 * other types stay open.
	 */
	private class EditorCloser implements Runnable {
		
		/**
		 * the workbench page
		 */
		private IWorkbenchPage page;
		/**
		 * all opened editors
		 */
		private IEditorReference[] editors;
		
		/**
		 * the current project
		 */
		private IProject project;		
		
		/**
		 * Constructor of the editor closer
		 * @param page the actual workbench page
		 * @param editors a list of editors that can be closed
		 * @param project the project of which the editors will be closed
		 */
		public EditorCloser(IWorkbenchPage page, IEditorReference[] editors, IProject project) {			
			this.page=page;
			this.editors=editors;
			this.project=project;
		}

		/**
		 * Closes the METAclipse editors and removes the saveable of the project
		 */
		@Override
		public void run() {
			for(IEditorReference ref:editors) {				
				// false means an editor that was never restored returns null instead of being
				// created, and it is skipped.
				IEditorPart part=ref.getEditor(false);
				if (part instanceof METAclipseEditor && part!=null) {
					page.closeEditor(part, true); // save the editor contents if required
				}					
			}
			// remove the saveable
			METAclipsePlugin.getInstance().getSaveablesProvider().removeSaveable(project);		
		}
		
	}
}
