/*
 * Root properties object holding an ordered list of sections.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.JRObject;

import org.eclipse.emf.common.util.EList;

public interface Properties extends JRObject
{
	EList<Section> getSections();
}
