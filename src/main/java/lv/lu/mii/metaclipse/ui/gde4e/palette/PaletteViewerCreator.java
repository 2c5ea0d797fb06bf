package lv.lu.mii.metaclipse.ui.gde4e.palette;

import lv.lu.mii.metaclipse.core.METAclipsePlugin;
import lv.lu.mii.metaclipse.model.graphDiagram.Diagram;
import lv.lu.mii.metaclipse.model.palette.PaletteElement;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PanningSelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Builds the editor's palette from the diagram's palette elements.
 */
public class PaletteViewerCreator {

	private Diagram diagram;

	public PaletteViewerCreator(Diagram diagram) {
		this.diagram = diagram;
	}

	/**
	 * The selection and marquee tools, then one entry per palette element: a connection tool for
	 * an edge element, a creation tool for a node element. Tools create the palette element
	 * itself; the policies hand it to the model's create commands.
	 */
	public PaletteRoot createPaletteRoot() {
		PaletteRoot root = new PaletteRoot();

		PaletteGroup tools = new PaletteGroup("Tools");
		ToolEntry selectionTool = new PanningSelectionToolEntry();
		tools.add(selectionTool);
		tools.add(new MarqueeToolEntry());
		root.add(tools);
		root.setDefaultEntry(selectionTool);

		PaletteGroup elements = new PaletteGroup("Elements");
		for (PaletteElement element : diagram.getPaletteElements()) {
			ImageDescriptor icon = getIcon(element);
			if (element.isEdge()) {
				elements.add(new ConnectionCreationToolEntry(element.getName(), element.getName(),
						new PaletteElementFactory(element), icon, icon));
			} else {
				// The element is also the template, so the entry can be dragged onto the diagram.
				elements.add(new CombinedTemplateCreationEntry(element.getName(), element.getName(), element,
						new PaletteElementFactory(element), icon, icon));
			}
		}
		root.add(elements);

		return root;
	}

	/**
	 * The element's icon from the plug-in's image registry; null when it has none.
	 */
	private ImageDescriptor getIcon(PaletteElement element) {
		Image image = METAclipsePlugin.getInstance().getImageFromRegistry(element.getIcon());
		if (image == null) {
			return null;
		}
		return ImageDescriptor.createFromImage(image);
	}

	/**
	 * Creates nothing new: the new object is the palette element itself.
	 */
	public static class PaletteElementFactory implements CreationFactory {

		private PaletteElement element;

		public PaletteElementFactory(PaletteElement element) {
			this.element = element;
		}

		public Object getNewObject() {
			return element;
		}

		public Object getObjectType() {
			return PaletteElement.class;
		}
	}

}
