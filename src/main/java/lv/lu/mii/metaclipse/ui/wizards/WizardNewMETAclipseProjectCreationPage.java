package lv.lu.mii.metaclipse.ui.wizards;

import lv.lu.mii.metaclipse.core.repository.WRepositoryRegistry;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Page 1 - ask user only for new METAclipse project name and location
 * 
 * Overridden to prevent having open multiple projects as the project service
 * implementation in MII_REP allows only a single open project...
 */
public class WizardNewMETAclipseProjectCreationPage extends WizardNewProjectCreationPage
{

	public WizardNewMETAclipseProjectCreationPage(String pageName)
	{
		super(pageName);
	}

	public void createControl(Composite parent)
	{
		super.createControl(parent);
		// Called only to show the error message as soon as the page appears; the result is
		// ignored.
		isAbleToShow();
	}

	protected boolean validatePage()
	{
		// Short-circuit: when a repository is open, super.validatePage is skipped, so it cannot
		// clear the error message.
		if (isAbleToShow() && super.validatePage())
			return true;
		else
			return false;
	}

	/**
	 * Checks whether creation of a new empty project is possible. At the moment
	 * allows to open only a single repository.
	 * 
	 * @return true if able to show, false otherwise.
	 */
	private boolean isAbleToShow()
	{
		// Any open repository, not only one for this project, blocks creation.
		if (WRepositoryRegistry.getInstance().getOpenRepositoryCount() > 0)
		{
			setErrorMessage("Used repository implementation (MII_REP) does not allow multiple open instances.\n"
			    + "Please close all projects before creating a new one.");
			return false;
		}
		else
			return true;
	}
}
