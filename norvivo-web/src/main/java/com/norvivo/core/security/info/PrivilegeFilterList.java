/*
 * Holds only PrivilegeFilterInfo entries and finds the first one matching a filter id or a filter
 * type name, or returns null.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PrivilegeFilterList extends CoreList {
	
	public PrivilegeFilterList() {
		super();
	}
	
	public PrivilegeFilterList(PrivilegeFilterList list) {
		super(list);
	}
	
	public boolean add(Object object) {
		// A null argument fails instanceof too, so it is rejected.
		if (!(object instanceof PrivilegeFilterInfo))
			throw new IllegalArgumentException("PrivilegeFilterList only deals with PrivilegeFilterInfo objects");
		return super.add(object);		
	}
	

	public PrivilegeFilterInfo find(Integer privilegeFilterId) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			PrivilegeFilterInfo pf = (PrivilegeFilterInfo)it.next();
			if (pf.getPrivilegeFilterId().intValue() == privilegeFilterId.intValue()){
				return pf;
			}
		}
		return null;
	}
	
	/**
	 * Finds the privilege filter by type
	 * @param filterType - the type of the filter
	 * @return PrivilegeFilterInfo if found
	 */
	public PrivilegeFilterInfo find(String filterType) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			PrivilegeFilterInfo pf = (PrivilegeFilterInfo)it.next();
			// The match ignores case; an element with a null type name throws
			// NullPointerException, while a null filterType never matches.
			if (pf.getPrivilegeFilterType().equalsIgnoreCase(filterType)){
				return pf;
			}
		}
		return null;
	}
}
