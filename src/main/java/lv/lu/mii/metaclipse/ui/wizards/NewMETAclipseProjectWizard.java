package lv.lu.mii.metaclipse.ui.wizards;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;
import lv.lu.mii.metaclipse.model.project.CreateProjectCommand;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.repository.KPImpl.KPRepository;
import lv.lu.mii.repository.Repository;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * This wizard will create new METAclipse projects. It will ask the user for the
 * name and location (custom or default) of the new project and then creates a
 * .repository folder with the metamodel and the initial model of the project.
 */
public class NewMETAclipseProjectWizard extends BasicNewProjectResourceWizard
{
	/**
	 * Page 1 - ask user only for new project name and location
	 */
	private WizardNewMETAclipseProjectCreationPage mainPage;

	/**
	 * The newly created project. If null, no project was created. This way we
	 * prevent creating of multiple projects when createNewMETAclipseProject()
	 * is called multiple times.
	 */
	private IProject newProject;

	/**
	 * Create wizard pages.
	 */
	public void addPages()
	{
		// add main page
		mainPage = new WizardNewMETAclipseProjectCreationPage("NewMETAclipseProject");
		mainPage.setDescription("Create a new METAclipse project");
		mainPage.setTitle("New METAclipse project");
		mainPage.setImageDescriptor(METAclipsePlugin.getInstance().getImageDescriptor("newmetaclipseprj_wiz.png"));
		addPage(mainPage);
	}

	/**
	 * This method will be run every time when user clicks "Finish" or "OK" in
	 * the wizard. All new project creation code is here.
	 */
	public boolean performFinish()
	{
		// A non-null result may be the project cached by an earlier Finish, so repeated clicks
		// never create a second project. Null means creation failed or was cancelled, and
		// returning false keeps the wizard open.
		newProject = createNewMETAclipseProject();
		if (newProject == null)
			return false;

		updatePerspective();
		selectAndReveal(newProject);

		// save the repository
		WRepositoryOperations.saveRepository(WRepositoryRegistry.getInstance().getRepository(newProject));

		return true;
	}

	/**
	 * Create and initialize project file content.
	 * 
	 * @param repositoryLocation
	 *          repository file location with / instead of \
	 * @param projectName
	 *          project name
	 */
	protected void createInitialModel(String repositoryLocation, String projectName)
	{
		Repository r = new KPRepository();
		r.openRepository(repositoryLocation);

		// create Project object
		long projectClassId = r.getClassIdByName("project::Project");
		long projectId = r.createObject(projectClassId);
		r.setObjectAttribute(projectId, r.getAttributeIdByName(projectClassId, "name"), projectName);
		r.setObjectAttribute(projectId, r.getAttributeIdByName(projectClassId, "path"), repositoryLocation);
		
		// create ProjectNode object of the Project object
		long projectNodeClassId = r.getClassIdByName("project::ProjectNode");
		long projectNodeId = r.createObject(projectNodeClassId);
		// The project name must be non-empty, because substring(0, 1) needs at least one
		// character; "demo" becomes "Demo Project".
		long textAttributeId = r.getAttributeIdByName(projectNodeClassId, "text");
		// capitalize first letter of the project name
		r.setObjectAttribute(projectNodeId, textAttributeId, projectName.substring(0, 1).toUpperCase() + projectName.substring(1) + " Project");
				
		// set ProjectNode as the root object of the Project
		r.associateObjects(r.getAssociationIdByName(projectClassId, "projectNode"), projectId, projectNodeId);
	
		// create menu
		r.createObject(r.getClassIdByName("menu::RootMenu"));
		
		// create command stack
		r.createObject(r.getClassIdByName("general::CommandStack"));

		// create list of change sets
		r.createObject(r.getClassIdByName("general::Changes"));

		// create properties
		r.createObject(r.getClassIdByName("properties::Properties"));
		r.createObject(r.getClassIdByName("properties::CurrentPropertyEditor"));

		// create clipboard
		r.createObject(r.getClassIdByName("general::Clipboard"));
		
		// This instance is saved and closed before runCreateProjectCommand gets the registry's
		// repository for the same folder.
		r.saveRepository();
		r.closeRepository();
	}

	/**
	 * This method will be called while creating new project
	 * 
	 * @param description
	 *          project description
	 * @param projectHandle
	 * @param monitor
	 * @throws CoreException
	 */
	protected void createMETAclipseProject(IProjectDescription description, IProject projectHandle, IProgressMonitor monitor) throws CoreException
	{
		try
		{
			// Each step below reports 1000 units of work.
			monitor.beginTask("", 6000);
			projectHandle.create(description, new SubProgressMonitor(monitor, 1000));
			projectHandle.open(new SubProgressMonitor(monitor, 1000));
			// create .repository directory
			IFolder repositoryFolder = projectHandle.getFolder(".repository");
			repositoryFolder.create(true, true, new SubProgressMonitor(monitor, 1000));
			
			// create base model file in the .repository directory
			FileOutputStream fos = null;
			InputStream is  = null;
			// The portable form uses '/' separators, which createInitialModel expects.
			String repositoryLocation = repositoryFolder.getRawLocation().toPortableString();
			try
			{
				// The metamodel file has to be in the folder before createInitialModel opens a
				// repository there.
				fos = new FileOutputStream(repositoryLocation + "/metamodel.xml");
				is  = NewMETAclipseProjectWizard.class.getClassLoader().getResourceAsStream("lv/lu/mii/metaclipse/ui/wizards/metamodel.xml");
				// read returns -1 at end of stream, which ends the loop; each write copies only
				// the len bytes actually read.
				byte[] bytes  =  new byte[500];
				int len       =  0;
				// copy the contents
				while ((len = is.read(bytes)) > 0)
					fos.write(bytes, 0, len);
			}
			catch (IOException e)
			{
				// Code 101 marks a failed metamodel copy. The CoreException reaches
				// createNewMETAclipseProject wrapped in an InvocationTargetException, and its
				// message is shown in the error dialog.
				throw new CoreException(new Status(Status.ERROR, METAclipsePlugin.getPluginId(), 101, "Error Creating New Repository", e));
			}
			finally
			{
				// Close failures are only printed, so they never replace an exception already
				// thrown or stop project creation.
				try 
				{ 
					if (fos != null) fos.close(); 
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				try 
				{ 
					if (is  != null) is.close(); 
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			monitor.worked(1000);

			// Cancellation is checked only between steps. Resources created so far are not removed
			// here.
			if (monitor.isCanceled()) 
			{
				monitor.done();
				throw new OperationCanceledException();
			}

			// create the initial model
			createInitialModel(repositoryLocation, description.getName());
			monitor.worked(1000);

			// run the CreateProject command
			runCreateProjectCommand(repositoryLocation, projectHandle);

			if (monitor.isCanceled()) 
			{
				monitor.done();
				throw new OperationCanceledException();
			}
		}
		catch (CoreException e)
		{
			// done() runs on every exit path, including before rethrowing.
			monitor.done();
			throw e;
		}
		monitor.done();
	}

	/**
	 * Create a new METAclipse project
	 * 
	 * @return the IProject that represents to newly created METAclipse project
	 */
	protected IProject createNewMETAclipseProject()
	{
		// in case we already have a handle to project created
		if (newProject != null)
			return newProject;

		// get a project handle
		final IProject newProjectHandle = mainPage.getProjectHandle();

		// get a project descriptor
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
		// With default settings, no location is set, so the project goes under the workspace root.
		if (!mainPage.useDefaults())
			description.setLocation(mainPage.getLocationPath());
		
		description.setNatureIds(new String[] { "lv.lu.mii.metaclipse.nature" });

		// create project operation
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
		{
			protected void execute(IProgressMonitor monitor) throws CoreException
			{
				createMETAclipseProject(description, newProjectHandle, monitor);
			}
		};

		// run the new project creation operation
		try
		{
			// Forked and cancelable. WorkspaceModifyOperation turns an OperationCanceledException
			// into InterruptedException.
			getContainer().run(true, true, operation);
		}
		catch (InterruptedException e)
		{
			// A cancel returns null silently, with no error dialog.
			return null;
		}
		catch (InvocationTargetException e)
		{
			// one of the steps resulted in a core exception
			MessageDialog.openError(getShell(), "Cannot create a new METAclipse project", e.getTargetException().getMessage());
			return null;
		}

		// newProject is left unset here; performFinish stores this result.
		return newProjectHandle;
	}

	/**
	 * This function runs a create project command on the project repository
	 * 
	 * @param repositoryLocation
	 *          location of the newly created repository
	 * @param project
	 *          project handle
	 */
	protected void runCreateProjectCommand(String repositoryLocation, IProject project)
	{
		// get the repository
		Repository r = WRepositoryRegistry.getInstance().getRepository(project);

		// create and execute the CreateProject command
		CreateProjectCommand command = ProjectFactory.eINSTANCE.createCreateProjectCommand();
		WRepositoryOperations.executeCommand(r, command);
	}

	/**
	 * Converts a dotted name into a qualified name; the part after the last dot
	 * becomes the local name.
	 */
	protected QualifiedName toQualifedName(String name)
	{
		// "a.b.c" gives qualifier "a.b" and local name "c". A name with no dot gets a null
		// qualifier.
		int dot = name.lastIndexOf('.');
		QualifiedName key;
		if (dot != -1)
		{
			key = new QualifiedName(name.substring(0, dot), name.substring(dot + 1));
		}
		else
		{
			key = new QualifiedName(null, name);
		}
		return key;
	}

}
