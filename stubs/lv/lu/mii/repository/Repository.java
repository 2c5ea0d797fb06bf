/*
 * Stand-in for MII_REP, the maker's model repository, written from METAclipse's calls.
 */
package lv.lu.mii.repository;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * An object store driven by a metamodel: classes, attributes and associations are found by
 * name and objects are addressed by id.
 */
public interface Repository
{
	boolean openRepository(String folder);

	void saveRepository();

	void closeRepository();

	long getClassIdByName(String name);

	long createObject(long classId);

	long getAttributeIdByName(long classId, String name);

	void setObjectAttribute(long objectId, long attributeId, String value);

	long getAssociationIdByName(long classId, String roleName);

	void associateObjects(long associationId, long sourceId, long targetId);

	/**
	 * The EMF resource holding the repository's objects, read by the W layer.
	 */
	Resource getResource();
}
