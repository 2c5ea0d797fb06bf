/*
 * Stand-in for MII_REP, the maker's model repository, written from METAclipse's calls.
 */
package lv.lu.mii.repository.wcore;

import lv.lu.mii.repository.Repository;
import lv.lu.mii.repository.KPImpl.KPRepository;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The base of every model object. Feature values live in EMF's reflective storage; the object
 * is attached while it is in a repository's resource, and its notifications go through the
 * repository's controller.
 */
public class WObjectImpl extends EObjectImpl implements WObject
{
	protected WObjectImpl()
	{
		super();
	}

	@Override
	protected int eStaticFeatureCount()
	{
		// every feature is kept reflectively
		return 0;
	}

	public Repository wGetRepository()
	{
		Resource resource = eResource();
		return resource instanceof KPRepository.ModelResource ? ((KPRepository.ModelResource) resource).getRepository() : null;
	}

	@Override
	public boolean eNotificationRequired()
	{
		// the controller sees every change, also of objects without adapters
		return true;
	}

	@Override
	public void eNotify(Notification notification)
	{
		Repository repository = wGetRepository();
		if (repository == null || !WRepositoryController.getInstance(repository).changed(this, notification))
			super.eNotify(notification);
	}

	/**
	 * Delivers the notification to this object's adapters.
	 */
	void wDeliver(Notification notification)
	{
		super.eNotify(notification);
	}

	public void wNotifyDirty()
	{
		if (wGetRepository() != null)
			WRepositoryController.getInstance(wGetRepository()).deliver(this);
	}

	public boolean wIsDirty(EStructuralFeature feature)
	{
		return wGetRepository() != null && WRepositoryController.getInstance(wGetRepository()).isQueued(this, feature);
	}

	public void wStartNonUserChange()
	{
		WRepositoryController.getInstance(wGetRepository()).nonUserChanges++;
	}

	public void wStopNonUserChange()
	{
		WRepositoryController.getInstance(wGetRepository()).nonUserChanges--;
	}
}
