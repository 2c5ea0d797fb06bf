package lv.lu.mii.metaclipse.ui.gde4e.command;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.Clipboard;
import lv.lu.mii.metaclipse.model.general.DefaultDeleteCommand;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.graphDiagram.Node;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * Replaces the contents of the repository's clipboard with copies of the selected nodes (edit
 * parts in the editor) or tree nodes (in the navigator). A cut then deletes the originals through
 * a DefaultDeleteCommand.
 */
public class CopyToClipboardCommand extends Command {

	private List<JRObject> objects = new ArrayList<JRObject>();

	private boolean cut;

	public CopyToClipboardCommand(List<?> selection, boolean cut) {
		this.cut = cut;
		for (Object selected : selection) {
			if (selected instanceof EditPart) {
				selected = ((EditPart) selected).getModel();
				// A diagram is the editor's canvas, which the viewer reports when nothing is
				// selected; it is not copied.
				if (selected instanceof Node && !(selected instanceof Diagram)) {
					objects.add((JRObject) selected);
				}
			} else if (selected instanceof ProjectTreeNode) {
				objects.add((JRObject) selected);
			}
		}
	}

	@Override
	public boolean canExecute() {
		return !objects.isEmpty();
	}

	@Override
	public void execute() {
		// The first object's repository holds the clipboard.
		Repository repository = objects.get(0).wGetRepository();
		Clipboard clipboard = (Clipboard) WRepositoryController.getInstance(repository).getSingletonObject(
				GeneralFactory.eINSTANCE, GeneralPackage.Literals.CLIPBOARD);

		// The old contents are deleted from the repository. A copy of the list is walked, since
		// deleting may change the list.
		for (JRObject old : new ArrayList<JRObject>(clipboard.getContents())) {
			WRepositoryOperations.deleteWObject(old);
		}
		clipboard.getContents().clear();
		// Copied together, so references among the copied objects point to the copies.
		clipboard.getContents().addAll(EcoreUtil.copyAll(objects));

		if (cut) {
			DefaultDeleteCommand command = GeneralFactory.eINSTANCE.createDefaultDeleteCommand();
			command.getContext().addAll(objects);
			WRepositoryOperations.executeCommand(repository, command);
		}
	}
}
