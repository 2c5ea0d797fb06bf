/*
 * A command type with no features beyond those of Command; only its class tells it apart.
 */
package lv.lu.mii.metaclipse.model.menu;

import lv.lu.mii.metaclipse.model.general.Command;

public interface ShowMenuCommand extends Command
{
}
