/*
 * Implements the object that points at a single JRObject, kept in the
 * CURRENT_PROPERTY_EDITOR__ELEMENT reference and accessed reflectively; any JRObject subtype may
 * be stored there.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.JRObject;
import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.CurrentPropertyEditor;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;

import org.eclipse.emf.ecore.EClass;

public class CurrentPropertyEditorImpl extends JRObjectImpl implements CurrentPropertyEditor
{
	protected CurrentPropertyEditorImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.CURRENT_PROPERTY_EDITOR;
	}

	public JRObject getElement()
	{
		return (JRObject)eGet(PropertiesPackage.Literals.CURRENT_PROPERTY_EDITOR__ELEMENT, true);
	}

	/**
	 * Replacing the element drops the previous reference, and passing null clears it.
	 */
	public void setElement(JRObject newElement)
	{
		eSet(PropertiesPackage.Literals.CURRENT_PROPERTY_EDITOR__ELEMENT, newElement);
	}
}
