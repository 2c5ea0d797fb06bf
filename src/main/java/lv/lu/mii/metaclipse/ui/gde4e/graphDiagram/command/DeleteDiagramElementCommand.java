/*
 * Deletes a diagram element by putting it in the context of a model DefaultDeleteCommand and
 * running that command against the element's own repository; setElement must be called first.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.DefaultDeleteCommand;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.DiagramElement;

import org.eclipse.gef.commands.Command;

public class DeleteDiagramElementCommand extends Command {

	private DiagramElement element;

	@Override
	public void execute() {
		DefaultDeleteCommand command = GeneralFactory.eINSTANCE.createDefaultDeleteCommand();
		command.getContext().add(this.element);
		WRepositoryOperations.executeCommand(this.element.wGetRepository(), command);
		// The model command is deleted only after executeCommand returns normally.
		WRepositoryOperations.deleteCommand(command);
	}

	public void setElement(DiagramElement e) {
		this.element = e;
	}
}
