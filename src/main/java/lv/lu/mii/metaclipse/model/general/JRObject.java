package lv.lu.mii.metaclipse.model.general;

import lv.lu.mii.repository.wcore.WObject;

/**
 * Root of every METAclipse model class.
 */
public interface JRObject extends WObject
{
}
