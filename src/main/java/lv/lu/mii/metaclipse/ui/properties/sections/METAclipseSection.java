package lv.lu.mii.metaclipse.ui.properties.sections;

import lv.lu.mii.metaclipse.model.properties.Section;
import lv.lu.mii.metaclipse.ui.properties.METAclipsePropertyTabDescriptorProvider;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section that shows one model Section. Subclasses build their controls from the section
 * and fill them in refreshData.
 */
public abstract class METAclipseSection extends AbstractPropertySection {

	private Section section;

	/**
	 * The section is shown in a tab made by the given provider.
	 */
	public METAclipseSection(Section section,
			METAclipsePropertyTabDescriptorProvider tabDescriptorProvider) {
		this.section = section;
	}

	public Section getSection() {
		return section;
	}

	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		createSectionControls(parent, tabbedPropertySheetPage);
	}

	/**
	 * Creates the controls of the section in the given parent.
	 */
	public abstract void createSectionControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage);

	/**
	 * Shows the current values of the section's model.
	 */
	public abstract void refreshData();

	@Override
	public void refresh() {
		refreshData();
	}
}
