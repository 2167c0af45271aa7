package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * HSProvIndvPrivilegeList.java
 * Generic List class to hold HSProvIndvPrivilegeInfo objects. This
 * class extends CoreList and no standard CRUD operations have been provided here.
 * This does not prevent adding other functionality.
 */
public class HSProvIndvPrivilegeList extends CoreList {

	/** 
	 * Creates a new HSProvIndvPrivilegeList instance. 
	 */
	public HSProvIndvPrivilegeList() {
		super();
	}
	
	/**
	 * Creates a new HSProvIndvPrivilegeList object from an existing HSProvIndvPrivilegeList
	 *
	 * @param list HSProvIndvPrivilegeList - A HSProvIndvPrivilegeList whose members will be added to the new HSProvIndvPrivilegeList
	 * 
	 */
	public HSProvIndvPrivilegeList (HSProvIndvPrivilegeList list) {
		super(list);
	}

	/**
	 * Adds an object to the list. This method overrides the add method to ensure that the 
	 * object being passed in is a HSProvIndvPrivilegeInfo.
	 *
	 * @param object	Object The HSProvIndvPrivilegeInfo object to be added to this collection
	 * @return boolean The true/false indication of whether the object was added to the collection.
	 */
   public boolean add(Object object) {
 	  	if (!(object instanceof HSProvIndvPrivilegeInfo)) {
 	  		throw new IllegalArgumentException("HSProvIndvPrivilegeList only deals "
 				+ "with HSProvIndvPrivilegeInfo objects");
 	  	}
 		return super.add(object);
	}

	/**
	 * Retrieves the HSProvIndvPrivilegeInfo object in the list whose privilege has the given id.
	 * @param privilegeId -  privilege id to compare with the objects in the list
	 * @return HSProvIndvPrivilegeInfo - HSProvIndvPrivilege object with the passed in privilege id, or null if none matches.
	 */
	public HSProvIndvPrivilegeInfo findByPrivilegeId(Integer privilegeId) {
		Iterator itr = iterator();
		HSProvIndvPrivilegeInfo info;
		while (itr.hasNext()) {
			info = (HSProvIndvPrivilegeInfo) itr.next();
			// This matches on the nested privilege id; a null privilege, a null id on it, or a
			// null argument throws NullPointerException. The first match wins.
			if (info.getPrivilege().getPrivilegeId().intValue()==privilegeId.intValue()) {
				return info;
			}
		}
		return null;
	}

}
