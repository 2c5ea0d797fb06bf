/*
 * Model object holding a list of copied JRObject contents.
 */
package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.EList;

public interface Clipboard extends JRObject
{
	EList<JRObject> getContents();
}
