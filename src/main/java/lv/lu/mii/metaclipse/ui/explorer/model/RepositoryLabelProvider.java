/*
 * Gives labels and icons for the explorer tree. ProjectTreeNode elements take their own text and
 * an icon looked up by name in the plug-in's image registry, while any other element, such as the
 * message string from the content provider, shows its toString() with no image.
 */
package lv.lu.mii.metaclipse.ui.explorer.model;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.model.project.ProjectTreeNode;
import lv.lu.mii.metaclipse.model.project.provider.ProjectItemProviderAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class RepositoryLabelProvider
		extends
			AdapterFactoryLabelProvider {

	public RepositoryLabelProvider() {
		super(new ProjectItemProviderAdapterFactory());
	}

	@Override
	public Image getImage(Object object) {
		if (object instanceof ProjectTreeNode) {
			final ProjectTreeNode node = (ProjectTreeNode) object;
			// A node without an icon name gets no image and skips the registry lookup.
			if (node.getIcon() == null) {
				return null;
			}
			return METAclipsePlugin.getInstance().getImageFromRegistry(
					node.getIcon());
		}
		return null;
	}

	@Override
	public String getText(Object object) {
		if (object instanceof ProjectTreeNode) {
			final ProjectTreeNode node = (ProjectTreeNode) object;
			return node.getText();
		}
		return object.toString();
	}

}
