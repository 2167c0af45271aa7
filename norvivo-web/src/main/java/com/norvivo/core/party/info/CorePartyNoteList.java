/*
 * Keeps party notes in a list that accepts only CorePartyNoteInfo entries, throwing
 * IllegalArgumentException for anything else, including null, and finds a note by id with a linear
 * scan.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CorePartyNoteList
  extends CoreList
{
	public CorePartyNoteList()
	{
	}

	public CorePartyNoteList(CorePartyNoteList list)
	{
		super(list);
	}

	public boolean add(Object object)
	{
		if (!(object instanceof CorePartyNoteInfo))
		{
            throw new IllegalArgumentException("CorePartyNoteList only deals with CorePartyNoteInfo objects");
		}
		return super.add(object);
	}

	public CorePartyNoteInfo findByNoteId(Integer id)
	{
		CorePartyNoteInfo info = null;
		Iterator it = iterator();
		while(it.hasNext())
		{
			info = (CorePartyNoteInfo) it.next();
			// Compares unboxed int values, so it returns the first note whose id equals id
			// numerically.
			if (info.getNoteId().intValue() == id.intValue())
			{
				return info;
			}
		}
		return null;
	}
}
