package lv.lu.mii.metaclipse.core.repository;

import lv.lu.mii.metaclipse.model.general.Command;

/**
 * Answers a command of the tool by changing the model. Registered through the extension point
 * lv.lu.mii.metaclipse.transformations.
 */
public interface ITransformation
{
	void execute(Command command);
}
