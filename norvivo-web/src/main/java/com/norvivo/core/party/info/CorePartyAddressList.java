package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A list that only accepts CorePartyAddressInfo elements.
 */
public class CorePartyAddressList extends CoreList
{

    public CorePartyAddressList()
    {
    }

    public CorePartyAddressList(CorePartyAddressList list)
    {
        super(list);
    }

	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(Object object)
	{
		// Any other element type, or null, is rejected with an IllegalArgumentException.
		if( !(object instanceof CorePartyAddressInfo) )
			throw new IllegalArgumentException( "CorePartyAddressList only deals with CorePartyAddressInfo objects" );
		
		return super.add(object);
	}

	/**
	 * Searches list looking for the first address whose address type id matches the given id
	 * 
	 * @return CorePartyAddressInfo Returns party address object
	 */
	public CorePartyAddressInfo findByPartyAddressId(Integer partyAddressId)
	{
		CorePartyAddressInfo partyAddress = null;

		for( Iterator it=iterator(); it.hasNext(); )
		{
			partyAddress = (CorePartyAddressInfo)it.next();
			
			// This matches on the address type id, so the first address of that type is returned;
			// an element with a null type id, or a null argument, throws NullPointerException.
			if( partyAddress.getAddressTypeId().intValue() == partyAddressId.intValue() )
				return partyAddress;
		}

		return null;
	}
	
	/**
	 * Searches list looking for first occurrence of specific type. Obviously, it is up to client
	 * application to check for duplicates.
	 * 
	 * @return CorePartyAddressInfo Returns address object of type specified
	 */
	public CorePartyAddressInfo findByAddressTypeDesc(String addressTypeDesc)
	{
		CorePartyAddressInfo address = null;

		for( Iterator it=iterator(); it.hasNext(); )
		{
			address = (CorePartyAddressInfo)it.next();
			
			// An element without an address type gives a null description here and is
			// skipped.
			if( address.getAddressTypeDesc() != null && address.getAddressTypeDesc().equals( addressTypeDesc ) )
				return address;
		}

		return null;
	}

}
