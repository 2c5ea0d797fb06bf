/*
 * Implements the root properties object, whose only feature is the many-valued
 * PROPERTIES__SECTIONS reference read through eGet.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.Properties;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.Section;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class PropertiesImpl extends JRObjectImpl implements Properties
{
	protected PropertiesImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.PROPERTIES;
	}

	/**
	 * Sections may be DataGrid or any other Section subtype, and the list is live, so edits go
	 * through it.
	 */
	@SuppressWarnings("unchecked")
	public EList<Section> getSections()
	{
		return (EList<Section>)eGet(PropertiesPackage.Literals.PROPERTIES__SECTIONS, true);
	}
}
