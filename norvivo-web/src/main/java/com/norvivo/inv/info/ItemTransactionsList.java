/*
 * Adds a type check to CoreList.add and keys sessions by this class's name.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;

/**
 * List that only holds ItemTransactionInfo objects.
 */
public class ItemTransactionsList extends CoreList {
	
    public static String getSessionKey() {
	return ItemTransactionsList.class.getName();
    }
	
    public boolean add(Object object) {
	// Null fails instanceof, so it throws too.
	if (!(object instanceof ItemTransactionInfo)) {
            throw new IllegalArgumentException("ItemTransactionsList only deals with ItemTransactionInfo objects");		
	} 
	return super.add(object);
    }

}
