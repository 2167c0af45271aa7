package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.erp.inv.info.ErpItemMasterInfo;

import java.util.Iterator;

/**
 * List that only holds ErpItemMasterInfo objects.
 */
public class JdeItemList extends CoreList {
	
    public static String getSessionKey() {
	return JdeItemList.class.getName();
    }
	
    /**
     * Only ErpItemMasterInfo elements are accepted, so the casts in the finders below cannot fail.
     * Null is rejected.
     */
    public boolean add(Object object) {
	if (!(object instanceof ErpItemMasterInfo)) {
            throw new IllegalArgumentException("JdeItemList only deals with ErpItemMasterInfo objects");		
	} 
	return super.add(object);
    }
    
    /**
     * Compares the short item id as text, ignoring case, and returns the first match or null. A
     * null short item id on any element before the match throws NullPointerException.
     */
    public ErpItemMasterInfo findByItemId(String itemId){
		
	for(Iterator it = iterator(); it.hasNext();){
		ErpItemMasterInfo jdeItemMasterInfo = (ErpItemMasterInfo) it.next();
		if(jdeItemMasterInfo.getIdentifierShortItem().toString().equalsIgnoreCase(itemId)){
			return jdeItemMasterInfo;
		}
	}
	return null;
    }
  
    /**
     * Returns the first element whose second item code matches, ignoring case, or null. An element
     * with a null code throws before a match is reached.
     */
    public ErpItemMasterInfo findByItemCode(String itemCode){
	
	for(Iterator it = iterator(); it.hasNext();){
		ErpItemMasterInfo jdeItemMasterInfo = (ErpItemMasterInfo) it.next();
		if(jdeItemMasterInfo.getIdentifier2ndItem().equalsIgnoreCase(itemCode)){
			return jdeItemMasterInfo;
		}
	}
	return null;
    }
    
    /**
     * Returns a list holding only the first item whose description matches, or null if none does.
     */
    public JdeItemList findByItemDesc(String itemdesc){
		JdeItemList jdeItemList = new JdeItemList();
		for(Iterator it = iterator(); it.hasNext();){
			ErpItemMasterInfo jdeItemMasterInfo = (ErpItemMasterInfo) it.next();
			if(jdeItemMasterInfo.getDescriptionLine1().equalsIgnoreCase(itemdesc)){
				jdeItemList.add(jdeItemMasterInfo);
				return jdeItemList;
		
			}
		}
		return null;
	}

}
