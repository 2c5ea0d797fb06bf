/*
 * A Command subtype that declares no members beyond those it inherits.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.Command;

public interface ShowPropertiesCommand extends Command
{
}
