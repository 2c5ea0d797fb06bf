/*
 * Command adding a list of JRObject navigation targets to its context.
 */
package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.EList;

public interface NavigateCommand extends Command
{
	EList<JRObject> getNavigationTargets();
}
