/*
 * A project nature whose configure and deconfigure do nothing; it only keeps the project handed to
 * it through setProject.
 */
package lv.lu.mii.metaclipse.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The nature lv.lu.mii.metaclipse.nature of METAclipse projects.
 */
public class METAclipseNature implements IProjectNature
{
	private IProject project;

	public void configure()
	{
	}

	public void deconfigure()
	{
	}

	public IProject getProject()
	{
		return project;
	}

	public void setProject(IProject project)
	{
		this.project = project;
	}
}
