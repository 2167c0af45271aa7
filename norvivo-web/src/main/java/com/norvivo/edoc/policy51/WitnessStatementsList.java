package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List restricted to WitnessStatements; each item added without an ID gets the next free system
 * ID.
 */
public class WitnessStatementsList extends CoreList
{
	public WitnessStatementsList() { }

	public WitnessStatementsList(WitnessStatementsList list)
	{
		super(list);
	}

	public boolean add(Object object)
	{
		// make sure only WitnessStatements info objects go into this list
		if ( ! (object instanceof WitnessStatements) )
		 throw new IllegalArgumentException("WitnessStatementsList only deals with WitnessStatements objects");

		WitnessStatements info = (WitnessStatements)object;
		// An ID set beforehand is kept as it is, even if another item already uses it.
		if ( info.getWitnessStatementId() == null )
		 	info.setWitnessStatementId(getNextSystemId());

		return super.add(object);
	}

	/**
	 * Passes over the list until no item matches id: id goes up whenever an item matches it. With
	 * IDs 1,2,3 the result is 4, and with 2,1 the result is 3, whatever the list order.
	 */
	public Integer getNextSystemId()
	{
		int id = 1;
		boolean taken = true;

		while ( taken )
		{
			taken = false;
			Iterator it = iterator();
			while ( it.hasNext() )
			{
				WitnessStatements info = (WitnessStatements)it.next();
				if (info.getWitnessStatementId() != null && info.getWitnessStatementId().intValue() == id)
				{
					id++;
					taken = true;
				}
			}
		}
		return new Integer(id);
	}

	public InvolvedPersonList getSubjectList()
	{
		// Subjects without a system ID are left out, so the result can be shorter than this list.
		InvolvedPersonList returnList = new InvolvedPersonList();
		Iterator it = iterator();

		while ( it.hasNext() )
		{
			WitnessStatements info = (WitnessStatements)it.next();
			// only subjects that already have a system ID are returned
			if (info.getWitnessSubject().getSystemId() != null)
				returnList.add((info.getWitnessSubject()));
		}
		return returnList;
	}

}
