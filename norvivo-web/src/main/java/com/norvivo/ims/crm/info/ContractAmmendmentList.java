package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * Typed list of ContractAmmendment; add rejects any other type, including null.
 */
public class ContractAmmendmentList extends CoreList
{
	/**
	 * Constructor
	 */
	public ContractAmmendmentList()
	{
	}
	
	/**
	 * Constructor
	 * @param collection
	 */
	public ContractAmmendmentList(Collection collection)
	{
		super(collection);
	}
	
	/**
	 * Only deals with ContractAmmendment
	 * @param object The object to add.
	 * @return True if the object was added successfully
	 */
	public boolean add(Object object) 
	{
		// instanceof is false for null, so adding null throws as well.
		if (!(object instanceof ContractAmmendment)) 
        {
            throw new IllegalArgumentException("ContractAmmendmentList only deals with ContractAmmendment objects");
        }

        return super.add(object);
	}
}
