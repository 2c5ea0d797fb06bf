package lv.lu.mii.metaclipse.core;

/**
 * Is told when the dirty state of a METAclipse project changes.
 */
public interface IMETAclipseProjectChangeListener
{
	void notifyChangedDirty(METAclipseProject project);
}
