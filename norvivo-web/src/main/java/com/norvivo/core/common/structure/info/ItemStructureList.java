package com.norvivo.core.common.structure.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of structure nodes. 
 */
public class ItemStructureList extends CoreList {
	
	public ItemStructureList() {
		super();
	}

	public ItemStructureList(ItemStructureList obj){
		super(obj);
	}
	
	/**
	 * Only ItemStructureInfo objects may be added.
	 */
	public boolean add(Object obj) {
		// null fails instanceof as well, so adding null throws IllegalArgumentException.
		if ( !(obj instanceof com.norvivo.core.common.structure.info.ItemStructureInfo) )
			throw new IllegalArgumentException("ItemStructureList only deals with ItemStructureInfo objects");
		return super.add(obj);
	}

	/**
	 * Search for an ItemStructureInfo in the current list by its unique structure id.
	 * 
	 * @param pk Structure id to find.
	 * @return ItemStructureInfo matching the id.
	 */
	public com.norvivo.core.common.structure.info.ItemStructureInfo findByStructId(int pk){
		
		com.norvivo.core.common.structure.info.ItemStructureInfo obj = null;
		
		// A linear scan that returns the first node whose id matches, or null when none does. A
		// node with a null id never matches.
		for (Iterator it = iterator(); it.hasNext();) {
			 obj = (com.norvivo.core.common.structure.info.ItemStructureInfo)it.next();
			 if (Integer.valueOf(pk).equals( obj.getStructureId() ))
				 return obj;
		 }
		 return null;		
	}

	/**
	 * Search for an ItemStructureInfo in the current list by its item type description.
	 * 
	 * @param pk Description to find.
	 * @return ItemStructureInfo matching the description.
	 */
	public ItemStructureInfo findByItemTypeDesc(String pk){
		
		com.norvivo.core.common.structure.info.ItemStructureInfo obj = null;
		
		for (Iterator it = iterator(); it.hasNext();) {
			 obj = (com.norvivo.core.common.structure.info.ItemStructureInfo)it.next();
			 // The comparison is case-sensitive. A null pk throws NullPointerException once the
			 // list has at least one element.
			 if (pk.equals( obj.getItemTypeDesc() ))
				 return obj;
		 }
		 return null;		
	}
}
