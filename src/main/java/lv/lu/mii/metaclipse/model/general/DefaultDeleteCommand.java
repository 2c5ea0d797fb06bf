/*
 * Command subclass with no features beyond the command context list.
 */
package lv.lu.mii.metaclipse.model.general;

public interface DefaultDeleteCommand extends Command
{
}
