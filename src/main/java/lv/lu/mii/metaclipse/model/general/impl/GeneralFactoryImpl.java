/*
 * Creates the general model objects. create maps a metaclass to one of the typed create methods by
 * identity with the GeneralPackage literals, and each typed method constructs its impl class
 * directly. init prefers a factory already registered for the namespace URI, and createFromString
 * turns parsed enum literals into Java enum constants.
 */
package lv.lu.mii.metaclipse.model.general.impl;

import lv.lu.mii.metaclipse.model.general.Changes;
import lv.lu.mii.metaclipse.model.general.Clipboard;
import lv.lu.mii.metaclipse.model.general.Color;
import lv.lu.mii.metaclipse.model.general.CommandStack;
import lv.lu.mii.metaclipse.model.general.DefaultDeleteCommand;
import lv.lu.mii.metaclipse.model.general.Font;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.general.GeneralPackage;
import lv.lu.mii.metaclipse.model.general.NavigateCommand;
import lv.lu.mii.metaclipse.model.general.Point;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GeneralFactoryImpl extends EFactoryImpl implements GeneralFactory
{
	/**
	 * Returns the registered factory of the package, or a new one.
	 */
	public static GeneralFactory init()
	{
		// Returns null until a package is registered under the URI, as happens while
		// GeneralPackageImpl's constructor reads GeneralFactory.eINSTANCE.
		GeneralFactory theFactory = (GeneralFactory)EPackage.Registry.INSTANCE.getEFactory(GeneralPackage.eNS_URI);
		if (theFactory != null)
		{
			return theFactory;
		}
		return new GeneralFactoryImpl();
	}

	public GeneralFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// Comparison is by identity, so only these literal objects match; COMMAND and JR_OBJECT
		// fall through to the exception.
		if (eClass == GeneralPackage.Literals.NAVIGATE_COMMAND)
			return createNavigateCommand();
		if (eClass == GeneralPackage.Literals.DEFAULT_DELETE_COMMAND)
			return createDefaultDeleteCommand();
		if (eClass == GeneralPackage.Literals.POINT)
			return createPoint();
		if (eClass == GeneralPackage.Literals.COLOR)
			return createColor();
		if (eClass == GeneralPackage.Literals.FONT)
			return createFont();
		if (eClass == GeneralPackage.Literals.COMMAND_STACK)
			return createCommandStack();
		if (eClass == GeneralPackage.Literals.CHANGES)
			return createChanges();
		if (eClass == GeneralPackage.Literals.CLIPBOARD)
			return createClipboard();
		// Any unlisted class, such as one from another package, ends here with its name in the
		// message.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public NavigateCommand createNavigateCommand()
	{
		NavigateCommandImpl navigateCommand = new NavigateCommandImpl();
		// Each create method returns a new object that is not yet in any resource; adding it is
		// left to the caller.
		return navigateCommand;
	}

	public DefaultDeleteCommand createDefaultDeleteCommand()
	{
		DefaultDeleteCommandImpl defaultDeleteCommand = new DefaultDeleteCommandImpl();
		return defaultDeleteCommand;
	}

	public Point createPoint()
	{
		PointImpl point = new PointImpl();
		return point;
	}

	public Color createColor()
	{
		ColorImpl color = new ColorImpl();
		return color;
	}

	public Font createFont()
	{
		FontImpl font = new FontImpl();
		return font;
	}

	public CommandStack createCommandStack()
	{
		CommandStackImpl commandStack = new CommandStackImpl();
		return commandStack;
	}

	public Changes createChanges()
	{
		ChangesImpl changes = new ChangesImpl();
		return changes;
	}

	public Clipboard createClipboard()
	{
		ClipboardImpl clipboard = new ClipboardImpl();
		return clipboard;
	}

	/**
	 * Gives the Java enum constant for an enum literal (EFactoryImpl gives the EEnumLiteral).
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		// For an EEnum, EFactoryImpl parses the literal, so "DASH" for LineStyle yields an
		// EEnumLiteral, and getInstance gives the Java constant bound to it.
		Object result = super.createFromString(eDataType, initialValue);
		// Non-enum values, such as parsed ints, pass through unchanged.
		return result instanceof EEnumLiteral ? ((EEnumLiteral)result).getInstance() : result;
	}
}
