/*
 * Stand-in for MII_REP, the maker's model repository, written from METAclipse's calls.
 */
package lv.lu.mii.repository.wcore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lv.lu.mii.repository.Repository;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The EMF face of one repository: singletons, attached factories, deletion listeners, queued
 * notifications and the user's changes since the last save.
 */
public class WRepositoryController
{
	private static final Map<Repository, WRepositoryController> instances = new HashMap<Repository, WRepositoryController>();

	private final Repository repository;

	private final List<IRepositoryDeletionListener> deletionListeners = new ArrayList<IRepositoryDeletionListener>();

	/**
	 * Notifications held back while notifying is stopped, each as { object, notification }.
	 */
	private final List<Object[]> queue = new ArrayList<Object[]>();

	private int stopCount;

	private boolean delivering;

	int nonUserChanges;

	private boolean modified;

	private WRepositoryController(Repository repository)
	{
		this.repository = repository;
	}

	public static synchronized WRepositoryController getInstance(Repository repository)
	{
		WRepositoryController controller = instances.get(repository);
		if (controller == null)
		{
			controller = new WRepositoryController(repository);
			instances.put(repository, controller);
		}
		return controller;
	}

	/**
	 * @return the single object of the class, created when the repository has none
	 */
	public EObject getSingletonObject(EFactory factory, EClass eClass)
	{
		Resource resource = repository.getResource();
		for (TreeIterator<EObject> i = resource.getAllContents(); i.hasNext();)
		{
			EObject object = i.next();
			if (object.eClass() == eClass)
				return object;
		}
		EObject object = factory.create(eClass);
		resource.getContents().add(object);
		return object;
	}

	/**
	 * @return a factory of the same type whose new objects are attached to this repository
	 */
	public EFactory getFactory(final EFactory factory)
	{
		return (EFactory) Proxy.newProxyInstance(factory.getClass().getClassLoader(), factory.getClass().getInterfaces(), new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
			{
				try
				{
					Object result = method.invoke(factory, args);
					if (result instanceof WObject && method.getName().startsWith("create"))
						repository.getResource().getContents().add((WObject) result);
					return result;
				}
				catch (InvocationTargetException e)
				{
					throw e.getTargetException();
				}
			}
		});
	}

	public void addDeletionListener(IRepositoryDeletionListener listener)
	{
		deletionListeners.add(listener);
	}

	public void removeDeletionListener(IRepositoryDeletionListener listener)
	{
		deletionListeners.remove(listener);
	}

	/**
	 * Deletes the object with what it contains and every link to them; the deleted objects keep
	 * their own values.
	 */
	public void deleteObject(WObject object)
	{
		List<EObject> deleted = new ArrayList<EObject>();
		deleted.add(object);
		for (Iterator<EObject> i = object.eAllContents(); i.hasNext();)
			deleted.add(i.next());
		EcoreUtil.delete(object, true);
		for (EObject o : deleted)
			for (IRepositoryDeletionListener listener : new ArrayList<IRepositoryDeletionListener>(deletionListeners))
				listener.notifyDeleted((WObject) o);
	}

	public void stopNotifyingRepositoryHasChanged()
	{
		stopCount++;
	}

	public void startNotifyingRepositoryHasChanged()
	{
		if (--stopCount == 0)
			deliver(null);
	}

	/**
	 * Delivers the queued notifications of the object, or all of them for null.
	 */
	void deliver(WObject object)
	{
		// a delivery that a listener starts leaves the queue to the one under way, which also
		// delivers what is queued meanwhile
		if (delivering)
			return;
		delivering = true;
		try
		{
			for (int i = 0; i < queue.size();)
			{
				Object[] entry = queue.get(i);
				if (object == null || entry[0] == object)
				{
					queue.remove(i);
					((WObjectImpl) entry[0]).wDeliver((Notification) entry[1]);
				}
				else
					i++;
			}
		}
		finally
		{
			delivering = false;
		}
	}

	boolean isQueued(WObject object, EStructuralFeature feature)
	{
		for (Object[] entry : queue)
			if (entry[0] == object && ((Notification) entry[1]).getFeature() == feature)
				return true;
		return false;
	}

	/**
	 * Records a change of an attached object.
	 * 
	 * @return true when its notification is queued
	 */
	@SuppressWarnings("unchecked")
	boolean changed(WObjectImpl object, Notification notification)
	{
		if (((Resource.Internal) repository.getResource()).isLoading() || notification.isTouch())
			return false;
		if (nonUserChanges == 0 && !isCommand(object))
			modified = true;
		// objects linked to an attached object are attached too
		Object value = notification.getNewValue();
		Collection<Object> values = value instanceof Collection ? (Collection<Object>) value : Collections.singletonList(value);
		for (Object o : values)
			if (o instanceof WObject && ((WObject) o).eResource() == null)
				repository.getResource().getContents().add((WObject) o);
		if (stopCount > 0)
		{
			queue.add(new Object[] { object, notification });
			return true;
		}
		return false;
	}

	/**
	 * @return true for objects of general::Command and its subclasses, the UI's requests
	 */
	private static boolean isCommand(EObject object)
	{
		List<EClass> classes = new ArrayList<EClass>(object.eClass().getEAllSuperTypes());
		classes.add(object.eClass());
		for (EClass eClass : classes)
			if (eClass.getName().equals("Command") && eClass.getEPackage().getName().equals("general"))
				return true;
		return false;
	}

	/**
	 * @return true after a change of the user since the last save
	 */
	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean modified)
	{
		this.modified = modified;
	}
}
