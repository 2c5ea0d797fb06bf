package lv.lu.mii.metaclipse.core;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the METAclipse plug-in.
 */
public class METAclipsePlugin extends AbstractUIPlugin
{
	private static METAclipsePlugin instance;

	private METAclipseSaveablesProvider saveablesProvider;

	public METAclipsePlugin()
	{
		instance = this;
	}

	public static METAclipsePlugin getInstance()
	{
		return instance;
	}

	public static String getPluginId()
	{
		return "lv.lu.mii.metaclipse";
	}

	/**
	 * @return the page of the active workbench window, or null
	 */
	public static IWorkbenchPage getActivePage()
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return window == null ? null : window.getActivePage();
	}

	/**
	 * @param path
	 *          a path under icons/
	 */
	public ImageDescriptor getImageDescriptor(String path)
	{
		return ImageDescriptor.createFromURL(METAclipsePlugin.class.getResource("/icons/" + path));
	}

	/**
	 * @return the cached image of the file under icons/, or null when there is none
	 */
	public Image getImageFromRegistry(String name)
	{
		if (name == null)
			return null;
		Image image = getImageRegistry().get(name);
		if (image == null)
		{
			URL url = METAclipsePlugin.class.getResource("/icons/" + name);
			if (url == null)
				return null;
			getImageRegistry().put(name, ImageDescriptor.createFromURL(url));
			image = getImageRegistry().get(name);
		}
		return image;
	}

	public METAclipseSaveablesProvider getSaveablesProvider()
	{
		if (saveablesProvider == null)
			saveablesProvider = new METAclipseSaveablesProvider();
		return saveablesProvider;
	}
}
