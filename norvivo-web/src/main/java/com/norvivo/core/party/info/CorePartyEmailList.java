package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A list that only accepts CorePartyEmailInfo elements.
 */
public class CorePartyEmailList extends CoreList
{

    public CorePartyEmailList()
    {
    }

    public CorePartyEmailList(CorePartyEmailList list)
    {
        super(list);
    }

	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(Object object)
	{
		// Any other element type, or null, is rejected with an IllegalArgumentException.
		if( !(object instanceof CorePartyEmailInfo) )
			throw new IllegalArgumentException( "CorePartyEmailList only deals with CorePartyEmailInfo objects" );
		
		return super.add(object);
	}

	/**
	 * Searches list looking for the first email whose email type id matches the given id
	 * 
	 * @return CorePartyEmailInfo Returns email object
	 */
	public CorePartyEmailInfo findByEmailId(Integer emailId)
	{
		CorePartyEmailInfo email = null;

		for( Iterator it=iterator(); it.hasNext(); )
		{
			email = (CorePartyEmailInfo)it.next();
			
			// Despite the method name, this matches on the email type id; an element with a null
			// type id is skipped, and a null argument throws NullPointerException.
			if( email.getEmailTypeId() != null && email.getEmailTypeId().intValue() == emailId.intValue() )
				return email;
		}

		return null;
	}
	

}
