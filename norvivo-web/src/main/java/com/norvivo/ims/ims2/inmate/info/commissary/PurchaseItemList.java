/*
 * Holds commissary purchase items in a typed list. add rejects anything that is not a
 * PurchaseItemInfo, and two linear searches return the first item that matches a system id or an
 * item number, or null if none does. The constructor registers a CoreConverter for this class with
 * CoreConvertUtils, but only when none is registered yet.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Iterator;

public class PurchaseItemList extends CoreList {
  
	public PurchaseItemList() {
		register();
	}
    
	/**
	 * Throws IllegalArgumentException before delegating, so every element the finders cast is a
	 * PurchaseItemInfo.
	 */
	public boolean add(Object o) {
		if (!(o instanceof PurchaseItemInfo)) {
			throw new IllegalArgumentException("PurchaseItemList only deals with PurchaseItemInfo objects");
		}
		return super.add(o);
	}
	
	/**
	 * Scans in iteration order and returns the first match; a null id throws when it is unboxed.
	 */
	public PurchaseItemInfo findById(Long id) {
		
		Iterator  iter = this.iterator();
		PurchaseItemInfo purchaseItem = null;
		while (iter.hasNext()) {
			purchaseItem = (PurchaseItemInfo)iter.next();
			if (purchaseItem.getSysId().intValue() == id.intValue()) {
				return purchaseItem;
			}
		}
		
		return null;
	}
	
	/**
	 * Matching ignores case, so "ab12" finds an item stored as "AB12"; returns null when nothing
	 * matches.
	 */
	public PurchaseItemInfo findByItemNumber(String idnum) {
		
		Iterator  iter = this.iterator();
		PurchaseItemInfo purchaseItem = null;
		while (iter.hasNext()) {
			purchaseItem = (PurchaseItemInfo)iter.next();
			if (purchaseItem.getIdnum().equalsIgnoreCase(idnum)) {
				return purchaseItem;
			}
		}
		
		return null;
	}
	
	private void register() {
		
        // only need to register a converter once for PurchaseItemList
        if (CoreConvertUtils.lookup(PurchaseItemList.class) == null) {
            CoreConverter converter = new CoreConverter();
            CoreConvertUtils.register(converter, PurchaseItemList.class);
        }
    }
	
	
	public static void main(String[] args) {
		new PurchaseItemList();
	}
	
	
}
