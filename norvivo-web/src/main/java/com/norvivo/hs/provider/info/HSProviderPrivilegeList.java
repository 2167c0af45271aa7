/*
 * Typed list of HSProviderPrivilegeInfo objects: add accepts only that type, and findByPrivilegeId
 * scans the elements in order for a matching privilege id.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class HSProviderPrivilegeList extends CoreList {

	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderPrivilegeList.
	 * 
	 */
	public HSProviderPrivilegeList() {

	}
	
	// ------------------------------------------------------------------------
	/**
	 * Constructor HSProviderPrivilegeList.
	 * @param list HSProviderPrivilegeList
	 * 
	 */
	public HSProviderPrivilegeList(HSProviderPrivilegeList list) {

		super(list);
	}

	// ------------------------------------------------------------------------
	/**
	 * Method add.
	 * @param object Object
	 * @return boolean
	 * 
	 */
	public boolean add(Object object) {

		// instanceof is false for null, so null is rejected with the same exception as any other
		// wrong type.
		if( !( object instanceof HSProviderPrivilegeInfo ) ) {
			throw new java.lang.IllegalArgumentException("HSProviderPrivilegeList only deals with HSProviderPrivilegeInfo objects");
		}
		
		return super.add( object );
	}

	// ------------------------------------------------------------------------
	/**.
	 * @param privilegeId Integer
	 * @return HSProviderPrivilegeInfo
	 */
	public HSProviderPrivilegeInfo findByPrivilegeId(Integer privilegeId) {
		Iterator it = this.iterator();
		HSProviderPrivilegeInfo privilege = null;
	
		while (it.hasNext()) {
			privilege = (HSProviderPrivilegeInfo) it.next();
			// Matches on int value, so the argument and each element's privilege id must be
			// non-null; the first match is returned, or null when none is found.
			if (privilege.getPrivilegeId().intValue() == privilegeId.intValue()) {
				return privilege;
			}
		}

		return null;
	}	
}
