/*
 * Creates the concrete general model classes; eINSTANCE comes from GeneralFactoryImpl.init, which
 * reuses a factory registered for the package namespace URI before making a new one.
 */
package lv.lu.mii.metaclipse.model.general;

import lv.lu.mii.metaclipse.model.general.impl.GeneralFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface GeneralFactory extends EFactory
{
	GeneralFactory eINSTANCE = GeneralFactoryImpl.init();

	NavigateCommand createNavigateCommand();

	DefaultDeleteCommand createDefaultDeleteCommand();

	Point createPoint();

	Color createColor();

	Font createFont();

	CommandStack createCommandStack();

	Changes createChanges();

	Clipboard createClipboard();
}
