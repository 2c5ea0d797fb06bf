/*
 * Abstract base of the section types, holding the name in SECTION__NAME; it cannot be
 * instantiated, and the factory has no branch for it.
 */
package lv.lu.mii.metaclipse.model.properties.impl;

import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.properties.PropertiesPackage;
import lv.lu.mii.metaclipse.model.properties.Section;

import org.eclipse.emf.ecore.EClass;

public abstract class SectionImpl extends JRObjectImpl implements Section
{
	protected SectionImpl()
	{
		super();
	}

	/**
	 * Subclasses such as DataGridImpl override this with their own more specific class.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return PropertiesPackage.Literals.SECTION;
	}

	public String getName()
	{
		return (String)eGet(PropertiesPackage.Literals.SECTION__NAME, true);
	}

	public void setName(String newName)
	{
		eSet(PropertiesPackage.Literals.SECTION__NAME, newName);
	}
}
