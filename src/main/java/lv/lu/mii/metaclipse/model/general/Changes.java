/*
 * Model class adding no features of its own to JRObject.
 */
package lv.lu.mii.metaclipse.model.general;

public interface Changes extends JRObject
{
}
