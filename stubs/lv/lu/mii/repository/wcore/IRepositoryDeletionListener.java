/*
 * Stand-in for MII_REP, the maker's model repository, written from METAclipse's calls.
 */
package lv.lu.mii.repository.wcore;

/**
 * Is told of each object deleted from a repository.
 */
public interface IRepositoryDeletionListener
{
	void notifyDeleted(WObject object);
}
