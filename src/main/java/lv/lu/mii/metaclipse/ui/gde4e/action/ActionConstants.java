/*
 * Holds the IDs under which the router, auto size and copy-as-image actions are registered. Each
 * action and its retarget action share the same ID here, so the retarget action can find the
 * active editor's handler.
 */
package lv.lu.mii.metaclipse.ui.gde4e.action;

/**
 * This class provides {@link String} constants representing action IDs.
 */
public class ActionConstants {
    public static final String ACTION_ROUTER_RECTILINEAR = "lv.lu.mii.metaclipse.gde4e.action.ACTION_ROUTER_RECTILINEAR";

    public static final String ACTION_ROUTER_OBLIQUE = "lv.lu.mii.metaclipse.gde4e.action.ACTION_ROUTER_OBLIQUE";

    public static final String ACTION_ROUTER_TREE = "lv.lu.mii.metaclipse.gde4e.action.ACTION_ROUTER_TREE";

    public static final String ACTION_AUTOSIZE = "lv.lu.mii.metaclipse.gde4e.action.ACTION_AUTOSIZE";

    public static final String ACTION_COPY_AS_IMAGE = "lv.lu.mii.metaclipse.gde4e.action.ACTION_COPY_AS_IMAGE";

}
