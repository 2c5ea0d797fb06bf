/*
 * Stand-in for MII_REP, the maker's model repository, written from METAclipse's calls.
 */
package lv.lu.mii.repository.wcore;

import lv.lu.mii.repository.Repository;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An EMF object that is backed by a repository object while it is attached.
 */
public interface WObject extends EObject
{
	/**
	 * @return the repository of this object, or null for a detached object
	 */
	Repository wGetRepository();

	/**
	 * Delivers this object's queued notifications now.
	 */
	void wNotifyDirty();

	/**
	 * @return true while a notification of the feature is queued
	 */
	boolean wIsDirty(EStructuralFeature feature);

	/**
	 * Writes from here to wStopNonUserChange are not changes of the user.
	 */
	void wStartNonUserChange();

	void wStopNonUserChange();
}
