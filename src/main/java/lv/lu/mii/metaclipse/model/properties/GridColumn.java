/*
 * Column description of a grid: a title, a disabled flag, the in-place editor type and a list of
 * possible value variants.
 */
package lv.lu.mii.metaclipse.model.properties;

import lv.lu.mii.metaclipse.model.general.JRObject;

import org.eclipse.emf.common.util.EList;

public interface GridColumn extends JRObject
{
	String getTitle();

	void setTitle(String value);

	boolean isDisabled();

	void setDisabled(boolean value);

	InplaceEditorType getInplaceEditorType();

	void setInplaceEditorType(InplaceEditorType value);

	EList<ValueVariant> getPossibleValues();
}
