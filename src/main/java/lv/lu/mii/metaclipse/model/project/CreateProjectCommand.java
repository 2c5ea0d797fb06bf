/*
 * A command type with no features beyond Command; only its class tells it apart.
 */
package lv.lu.mii.metaclipse.model.project;

import lv.lu.mii.metaclipse.model.general.Command;

public interface CreateProjectCommand extends Command
{
}
