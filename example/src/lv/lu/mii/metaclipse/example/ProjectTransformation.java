package lv.lu.mii.metaclipse.example;

import java.util.Iterator;

import lv.lu.mii.metaclipse.core.repository.ITransformation;
import lv.lu.mii.metaclipse.model.general.Command;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.NavigateCommand;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;
import lv.lu.mii.metaclipse.model.project.Project;
import lv.lu.mii.metaclipse.model.project.ProjectFactory;
import lv.lu.mii.metaclipse.model.project.ProjectPackage;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.model.properties.GridRow;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.emf.ecore.EObject;

/**
 * Answers the project commands: a new project gets a "Diagram" tree node and the project's
 * diagram; navigating opens a diagram.
 */
public class ProjectTransformation implements ITransformation
{
	public void execute(Command command)
	{
		Repository repository = command.wGetRepository();
		if (command instanceof NavigateCommand)
		{
			NavigateCommand navigateCommand = (NavigateCommand) command;
			// navigating is no change of the user's model
			command.wStartNonUserChange();
			for (JRObject object : navigateCommand.getContext())
			{
				Diagram target = navigationTarget(object);
				if (target != null && !navigateCommand.getNavigationTargets().contains(target))
					navigateCommand.getNavigationTargets().add(target);
			}
			command.wStopNonUserChange();
			return;
		}
		// CreateProjectCommand
		Project project = (Project) WRepositoryController.getInstance(repository).getSingletonObject(ProjectFactory.eINSTANCE, ProjectPackage.eINSTANCE.getProject());
		ProjectTreeNode node = ProjectFactory.eINSTANCE.createProjectTreeNode();
		node.setText("Diagram");
		project.getProjectNode().getChildren().add(node);

		// the project's diagram is a root object of the repository
		Diagram diagram = GraphDiagramFactory.eINSTANCE.createDiagram();
		diagram.setName("Diagram");
		DiagramTransformation.fillPalette(diagram);
		repository.getResource().getContents().add(diagram);
		project.setActiveDiagram(diagram);
	}

	/**
	 * The diagram to open for an object: the project's diagram for a tree node, a diagram itself,
	 * the sub-diagram of a node holding one (a "Package") or else the element's own diagram. A
	 * data grid row stands for the element whose properties are shown.
	 */
	private static Diagram navigationTarget(JRObject object)
	{
		if (object instanceof GridRow)
			object = PropertiesTransformation.getCurrentPropertyEditor(object.wGetRepository()).getElement();
		if (object instanceof ProjectTreeNode)
			return getProjectDiagram(object.wGetRepository());
		if (object instanceof Diagram)
			return (Diagram) object;
		if (object == null)
			return null;
		for (Iterator<EObject> i = object.eAllContents(); i.hasNext();)
		{
			EObject content = i.next();
			if (content instanceof Diagram)
				return (Diagram) content;
		}
		return DiagramTransformation.diagramOf(object.eContainer());
	}

	/**
	 * @return the first diagram among the repository's root objects
	 */
	private static Diagram getProjectDiagram(Repository repository)
	{
		for (EObject object : repository.getResource().getContents())
			if (object instanceof Diagram)
				return (Diagram) object;
		return null;
	}
}
