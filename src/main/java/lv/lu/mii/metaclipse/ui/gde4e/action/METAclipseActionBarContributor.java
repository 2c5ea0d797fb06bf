/*
 * Adds the diagram editor's actions to the workbench menu bar and toolbar. buildActions registers
 * retarget actions, each under an id. The contribute methods then fetch them by those ids with
 * getAction and place them in menus, dropdowns and the toolbar. A retarget action forwards to
 * whichever handler the active editor registers under the same id. Delete and Print are declared
 * as global action keys instead.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

import lv.lu.mii.metaclipse.model.general.ConnectionRouterType;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.AlignmentRetargetAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.MatchHeightRetargetAction;
import org.eclipse.gef.ui.actions.MatchWidthRetargetAction;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Generates a menu for METAclipse editors.
 */
public class METAclipseActionBarContributor extends ActionBarContributor
{
	/**
	 * Create a menu for METAclipse editors.
	 *
	 * @param menubar
	 *          menu manager
	 */
	@Override
	public void contributeToMenu(IMenuManager menubar)
	{
		super.contributeToMenu(menubar);
		// The ampersand marks D as the menu mnemonic.
		MenuManager diagramMenu = new MenuManager("&Diagram");
		diagramMenu.add(getAction(GEFActionConstants.ZOOM_IN));
		diagramMenu.add(getAction(GEFActionConstants.ZOOM_OUT));
		diagramMenu.add(new Separator());
		diagramMenu.add(getAction(GEFActionConstants.TOGGLE_RULER_VISIBILITY));
		diagramMenu.add(getAction(GEFActionConstants.TOGGLE_GRID_VISIBILITY));
		diagramMenu.add(getAction(GEFActionConstants.TOGGLE_SNAP_TO_GEOMETRY));
		diagramMenu.add(new Separator());
		diagramMenu.add(getAction(GEFActionConstants.MATCH_WIDTH));
		diagramMenu.add(getAction(GEFActionConstants.MATCH_HEIGHT));

		// The Diagram menu is placed right after the Project menu in the menu bar.
		menubar.insertAfter(IWorkbenchActionConstants.M_PROJECT, diagramMenu);

		// Copy-as-image is inserted directly after the item with the Copy id in the Edit menu.
		menubar.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT).insertAfter(ActionFactory.COPY.getId(),
				getAction(ActionConstants.ACTION_COPY_AS_IMAGE));
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * ActionBarContributor#contributeToToolBar(org.eclipse.jface.action.
	 * IToolBarManager)
	 */
	@Override
	public void contributeToToolBar(IToolBarManager tbm)
	{
		// The three horizontal and three vertical alignment actions are split by a separator and
		// handed to one ActionDropdownAction with its own id, rather than taking six toolbar
		// buttons.
		IContributionItem[] alignContributions = new IContributionItem[]{
				new ActionContributionItem(getAction(GEFActionConstants.ALIGN_LEFT)),
				new ActionContributionItem(getAction(GEFActionConstants.ALIGN_CENTER)),
				new ActionContributionItem(getAction(GEFActionConstants.ALIGN_RIGHT)),
				new Separator(),
				new ActionContributionItem(getAction(GEFActionConstants.ALIGN_TOP)),
				new ActionContributionItem(getAction(GEFActionConstants.ALIGN_MIDDLE)),
				new ActionContributionItem(getAction(GEFActionConstants.ALIGN_BOTTOM)),
		};
		tbm.add(new ActionDropdownAction(alignContributions,
				"lv.lu.mii.metaclipse.gde4e.action.layout"));
		// These ids match those that RouterRetargetAction sets for the rectilinear, oblique and
		// tree router types.
		IContributionItem[] routerContributions = new IContributionItem[]{
				new ActionContributionItem(getAction(ActionConstants.ACTION_ROUTER_RECTILINEAR)),
				new ActionContributionItem(getAction(ActionConstants.ACTION_ROUTER_OBLIQUE)),
				new ActionContributionItem(getAction(ActionConstants.ACTION_ROUTER_TREE)),
		};
		tbm.add(new ActionDropdownAction(routerContributions,
				"lv.lu.mii.metaclipse.gde4e.action.router"));

		tbm.add(new Separator());

		tbm.add(getAction(GEFActionConstants.MATCH_WIDTH));
		tbm.add(getAction(GEFActionConstants.MATCH_HEIGHT));
		// Autosize sits next to the two size-matching actions.
		tbm.add(getAction(ActionConstants.ACTION_AUTOSIZE));

		tbm.add(new Separator());

		// These fit options are offered in the zoom combo alongside its zoom levels.
		String[] zoomStrings = new String[]{
				ZoomManager.FIT_ALL,
				ZoomManager.FIT_HEIGHT,
				ZoomManager.FIT_WIDTH
		};
		// Passing the page lets the combo follow the zoom of the active part.
		tbm.add(new ZoomComboContributionItem(getPage(), zoomStrings));
	}

	/*
	 * (non-Javadoc)
	 * @see ActionBarContributor#buildActions()
	 */
	@Override
	protected void buildActions()
	{
		// Each retarget action does nothing by itself and runs the active part's action with the
		// same id.
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new CopyRetargetAction());
		addRetargetAction(new CutRetargetAction());
		addRetargetAction(new PasteRetargetAction());

		// One action for each PositionConstants direction, in the same left-to-bottom order the
		// toolbar dropdown uses.
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.LEFT));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.CENTER));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.RIGHT));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.TOP));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.MIDDLE));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.BOTTOM));

		addRetargetAction(new ZoomInRetargetAction());
		addRetargetAction(new ZoomOutRetargetAction());
		addRetargetAction(new MatchWidthRetargetAction());
		addRetargetAction(new MatchHeightRetargetAction());
		addRetargetAction(new AutosizeRetargetAction());
		// Each router type gets its own instance, whose constructor picks the id, label and icons
		// from the type.
		addRetargetAction(new RouterRetargetAction(ConnectionRouterType.RECTILINEAR));
		addRetargetAction(new RouterRetargetAction(ConnectionRouterType.OBLIQUE));
		addRetargetAction(new RouterRetargetAction(ConnectionRouterType.TREE));

		// The GEF view toggles are built as generic RetargetActions in AS_CHECK_BOX style, so the
		// menu shows their checked state, with labels taken from GEFMessages.
		addRetargetAction(new RetargetAction(GEFActionConstants.TOGGLE_RULER_VISIBILITY,
				GEFMessages.ToggleRulerVisibility_Label, IAction.AS_CHECK_BOX));
		addRetargetAction(new RetargetAction(GEFActionConstants.TOGGLE_SNAP_TO_GEOMETRY,
				GEFMessages.ToggleSnapToGeometry_Label, IAction.AS_CHECK_BOX));
		addRetargetAction(new RetargetAction(GEFActionConstants.TOGGLE_GRID_VISIBILITY,
				GEFMessages.ToggleGrid_Label, IAction.AS_CHECK_BOX));

		// Registered here so contributeToMenu can fetch it for the Edit menu.
		addRetargetAction(new CopyAsImageRetargetAction());
	}

	/*
	 * (non-Javadoc)
	 * @see ActionBarContributor#declareGlobalActionKeys()
	 */
	@Override
	protected void declareGlobalActionKeys()
	{
		// Edit > Delete and File > Print run the editor's actions of the same ids.
		addGlobalActionKey(ActionFactory.DELETE.getId());
		addGlobalActionKey(ActionFactory.PRINT.getId());
	}
}
