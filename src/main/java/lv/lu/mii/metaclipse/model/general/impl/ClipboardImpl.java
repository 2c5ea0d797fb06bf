/*
 * Clipboard implementation that keeps no fields: eStaticClass ties it to CLIPBOARD, and
 * getContents reads the contents reference reflectively through eGet.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.Clipboard;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.JRObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class ClipboardImpl extends JRObjectImpl implements Clipboard
{
	protected ClipboardImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GeneralPackage.Literals.CLIPBOARD;
	}

	@SuppressWarnings("unchecked")
	public EList<JRObject> getContents()
	{
		// The unchecked cast holds only if the metamodel types contents as JRObject.
		return (EList<JRObject>)eGet(GeneralPackage.Literals.CLIPBOARD__CONTENTS, true);
	}
}
