/*
 * Restricts a CoreList to CorePartyRelationshipInfo entries: add throws IllegalArgumentException
 * for any other object or null, and otherwise defers to the base list.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

public class CorePartyRelationshipList
  extends CoreList
{
	public CorePartyRelationshipList()
	{
	}

	public CorePartyRelationshipList(CorePartyRelationshipList list)
	{
		super(list);
	}

	public boolean add(Object object)
	{
		if (!(object instanceof CorePartyRelationshipInfo))
		{
            throw new IllegalArgumentException("CorePartyRelationshipList only deals with CorePartyRelationshipInfo objects");
		}
		return super.add(object);
	}

}
