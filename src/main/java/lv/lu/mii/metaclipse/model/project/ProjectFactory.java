/*
 * Declares creation methods for the four project model classes. The shared eINSTANCE comes from
 * ProjectFactoryImpl.init, which reuses a registered factory when one exists.
 */
package lv.lu.mii.metaclipse.model.project;

import lv.lu.mii.metaclipse.model.project.impl.ProjectFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ProjectFactory extends EFactory
{
	ProjectFactory eINSTANCE = ProjectFactoryImpl.init();

	Project createProject();

	ProjectTreeNode createProjectTreeNode();

	ProjectNode createProjectNode();

	CreateProjectCommand createCreateProjectCommand();
}
