package lv.lu.mii.metaclipse.core;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.wcore.WRepositoryController;

/**
 * An open METAclipse project: its repository and its dirty state.
 */
public class METAclipseProject
{
	private final Repository repository;

	private final List<IMETAclipseProjectChangeListener> listeners = new ArrayList<IMETAclipseProjectChangeListener>();

	/**
	 * The dirty state the listeners were last told of.
	 */
	private boolean dirty;

	public METAclipseProject(Repository repository)
	{
		this.repository = repository;
	}

	/**
	 * @return true after a change of the user since the last save
	 */
	public boolean isDirty()
	{
		return WRepositoryController.getInstance(repository).isModified();
	}

	public void addChangeListener(IMETAclipseProjectChangeListener listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeChangeListener(IMETAclipseProjectChangeListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Tells the listeners when the dirty state has flipped.
	 */
	public void refreshDirty()
	{
		if (dirty != isDirty())
		{
			dirty = isDirty();
			for (IMETAclipseProjectChangeListener listener : new ArrayList<IMETAclipseProjectChangeListener>(listeners))
				listener.notifyChangedDirty(this);
		}
	}
}
