/*
 * Declares no methods, so implementing it only tags a type as this interface.
 */
package lv.lu.mii.metaclipse.ui.gde4e;

public interface METAclipseEditor {

}
