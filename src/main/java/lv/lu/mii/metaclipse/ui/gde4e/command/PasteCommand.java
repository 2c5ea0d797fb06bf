package lv.lu.mii.metaclipse.ui.gde4e.command;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.model.general.Clipboard;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * Puts copies of the clipboard's contents into the selected diagram, into the diagram of the
 * selected element, or under the selected tree node. The first selected object that gives such a
 * target is used. Only diagram elements go into a diagram, and only tree nodes under a tree node.
 */
public class PasteCommand extends Command {

	private Diagram diagram;

	private ProjectTreeNode treeNode;

	public PasteCommand(List<?> selection) {
		for (Object selected : selection) {
			if (selected instanceof EditPart) {
				selected = ((EditPart) selected).getModel();
			}
			// Diagram is tested first, because a diagram is also a diagram element.
			if (selected instanceof Diagram) {
				diagram = (Diagram) selected;
				return;
			}
			if (selected instanceof DiagramElement && ((DiagramElement) selected).getDiagram() != null) {
				diagram = ((DiagramElement) selected).getDiagram();
				return;
			}
			if (selected instanceof ProjectTreeNode) {
				treeNode = (ProjectTreeNode) selected;
				return;
			}
		}
	}

	@Override
	public boolean canExecute() {
		return !getPastedObjects().isEmpty();
	}

	@Override
	public void execute() {
		for (JRObject copy : EcoreUtil.copyAll(getPastedObjects())) {
			if (diagram != null) {
				// a copy is shifted, so that it does not hide its original
				if (copy instanceof Node && ((Node) copy).getLocation() != null) {
					Point location = ((Node) copy).getLocation();
					location.setX(location.getX() + 10);
					location.setY(location.getY() + 10);
				}
				diagram.getElements().add((DiagramElement) copy);
			} else {
				treeNode.getChildren().add((ProjectTreeNode) copy);
			}
		}
	}

	/**
	 * The clipboard objects that fit the target; empty when there is no target.
	 */
	private List<JRObject> getPastedObjects() {
		List<JRObject> objects = new ArrayList<JRObject>();
		JRObject target = diagram != null ? diagram : treeNode;
		if (target == null) {
			return objects;
		}
		Clipboard clipboard = (Clipboard) WRepositoryController.getInstance(target.wGetRepository())
				.getSingletonObject(GeneralFactory.eINSTANCE, GeneralPackage.Literals.CLIPBOARD);
		for (JRObject object : clipboard.getContents()) {
			if (diagram != null ? object instanceof DiagramElement : object instanceof ProjectTreeNode) {
				objects.add(object);
			}
		}
		return objects;
	}
}
