/*
 * Toolbar action that shows a dropdown of given contribution items and takes its own icon from a
 * chosen one of them. The menu is built lazily on the first getMenu(Control) and reused until
 * dispose. The chosen item is the first ActionContributionItem in the array; this action listens
 * to that item's property changes and switches between its enabled and disabled images.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

public class ActionDropdownAction extends Action
		implements IMenuCreator, IPropertyChangeListener {

	private Menu menu;

	private IContributionItem[] contributions;

	private ActionContributionItem chosenTool;

	public ActionDropdownAction(IContributionItem[] contributions,
			String actionId) {
		this.contributions = contributions;
		setId(actionId);
		// Registering itself as menu creator makes the action render with a dropdown.
		setMenuCreator(this);
		// Determine the chosen contribution item. Default is the first
		// action contribution item found in the array.
		for (IContributionItem contribution : contributions) {
			contribution.fill(menu, -1);
			if (contribution instanceof ActionContributionItem) {
				chosenTool = (ActionContributionItem) contribution;
				// Any property change of the chosen action, including enablement, re-syncs this
				// action's icon.
				chosenTool.getAction().addPropertyChangeListener(this);
				refreshChosenTool();
				break;
			}
		}
	}

	public void dispose() {
		// The field is nulled so a later getMenu builds a fresh menu.
		if (menu != null) {
			menu.dispose();
			menu = null;
		}
	}

	/**
	 * No cascading menu is provided; the menu is created by
	 * <code>getMenu(Control parent)</code>.
	 */
	public Menu getMenu(Menu parent) {
		return null;
	}

	public Menu getMenu(Control parent) {
		// The menu is built once; each contribution is filled with index -1, which appends it at
		// the end.
		if (menu == null) {
			menu = new Menu(parent);
			for (IContributionItem contribution : contributions) {
				contribution.fill(menu, -1);
			}
		}
		return menu;
	}

	public void propertyChange(PropertyChangeEvent event) {
		refreshChosenTool();
	}

	private void refreshChosenTool() {
		// When the chosen action is disabled, its disabled image is shown instead.
		if (chosenTool.getAction().isEnabled()) {
			setImageDescriptor(chosenTool.getAction().getImageDescriptor());
		} else {
			setImageDescriptor(chosenTool.getAction()
					.getDisabledImageDescriptor());
		}
	}

}
