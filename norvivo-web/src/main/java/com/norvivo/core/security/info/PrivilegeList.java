/*
 * Holds only PrivilegeInfo entries and finds the first one by privilege id, by target name, or by
 * target name plus privilege type name, returning null when nothing matches.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PrivilegeList extends CoreList {
	
	public PrivilegeList() {
		super();
	}
	
	public PrivilegeList(PrivilegeList privilegeList) {
		super(privilegeList);
	}
	
	public boolean add(Object object) {
		if (!(object instanceof PrivilegeInfo))
			throw new IllegalArgumentException("PrivilegeList only deals with PrivilegeInfo objects");
		return super.add(object);		
	}
	
	public PrivilegeInfo find(Integer privilegeId) {
		PrivilegeInfo per = null;
		for (Iterator it = this.iterator(); it.hasNext();) {
			per = (PrivilegeInfo)it.next();
			// Comparing int values lets distinct Integer objects with equal values match; a null
			// id on either side throws NullPointerException.
			if (per.getPrivilegeId().intValue() == privilegeId.intValue())
				return per;
		}
		return null;
	}
	
	public PrivilegeInfo find(String privilegeTargetName) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			PrivilegeInfo per = (PrivilegeInfo)it.next();
			if (per.getPrivilegeTargetName().equalsIgnoreCase(privilegeTargetName)){	
				return per;
			}
		}
		return null;
	}
  
	public PrivilegeInfo find(String privilegeTargetName, String privilegeType) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			PrivilegeInfo per = (PrivilegeInfo)it.next();
			if (per.getPrivilegeTargetName().equalsIgnoreCase(privilegeTargetName) &&
				per.getPrivilegeType().equalsIgnoreCase(privilegeType)){
				return per;
			}
		}
		return null;
	}
}
