/*
 * Typed list that accepts only CoreContextOrgRoleInfo entries. It offers linear scans by id, by
 * role type description, by facility, and by facility, department and description together. Single
 * lookups return the first match or null, and list lookups return a new, possibly empty list.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CoreContextOrgRoleList extends CoreList {

	public static String getSessionKey() {
		return CoreContextOrgRoleList.class.getName();
	}
	
	public boolean add(Object o) {
		if (!(o instanceof CoreContextOrgRoleInfo)) {
			throw new IllegalArgumentException("CoreContextOrgRoleList only deals with CoreContextOrgRoleInfo objects");
		}
		return super.add(o);
	}
	
	/**
	 * Collects the distinct roleTypePersonId values as decimal strings in first-seen order. For
	 * example, ids 5, 7, 5 give ["5", "7"]. contains is a linear check, so the cost grows
	 * quadratically, and a null id throws.
	 */
	public List getRolePersonIdStringList() {
	    List returnList = new ArrayList();
	    CoreContextOrgRoleInfo info;
		
		for (Iterator iter = this.iterator(); iter.hasNext(); ) {
			info = (CoreContextOrgRoleInfo)iter.next();
			String personId = info.getRoleTypePersonId().toString();
			if (!returnList.contains(personId)) {
			    returnList.add(personId);
			}
		}
		
		return returnList;
	}
	
	public CoreContextOrgRoleInfo findByContextRoleId(Integer ctxOrgRoleId) {
	
		CoreContextOrgRoleInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextOrgRoleInfo)iter.next();
			// The stored id is the receiver, so an entry with a null ctxOrgRoleId throws.
			if (info.getCtxOrgRoleId().equals(ctxOrgRoleId)) {
				return info;
			}
		}
		return null;
	}

	public CoreContextOrgRoleInfo findFirstByContextRoletypeDesc(String roleTypeDesc) {
		
		CoreContextOrgRoleInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextOrgRoleInfo)iter.next();
			// The argument is the receiver, so entries with a null description are skipped, but a
			// null argument throws.
			if (roleTypeDesc.equals(info.getRoleTypeDesc())) {
				return info;
			}
		}
		return null;
	}
	
	public CoreContextOrgRoleInfo findFirstByFacDeptDesc(Integer inFacilityId, Integer inDeptId, String inRoleTypeDesc) {
		CoreContextOrgRoleInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextOrgRoleInfo)iter.next();
			// All three values must match, and the description is checked first. Any null argument
			// throws NullPointerException, while null stored values simply fail to match.
			if (inRoleTypeDesc.equals(info.getRoleTypeDesc())
				&& inFacilityId.equals(info.getFacilityId())
				&& inDeptId.equals(info.getDepartmentId())) {
				return info;
			}
		}
		return null;
	}
	
	public CoreContextOrgRoleList getListByContextRoletypeDesc(String roleTypeDesc) {
		CoreContextOrgRoleList returnList = new CoreContextOrgRoleList();
		CoreContextOrgRoleInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextOrgRoleInfo)iter.next();
			// Same null rule as findFirstByContextRoletypeDesc, but every match is kept.
			if (roleTypeDesc.equals(info.getRoleTypeDesc())) {
				returnList.add(info);
			}
		}
		return returnList;
	}
	
	public CoreContextOrgRoleList findByFacilityId(Integer facilityId) {
		CoreContextOrgRoleList returnList = new CoreContextOrgRoleList();
		CoreContextOrgRoleInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextOrgRoleInfo)iter.next();
			// An entry with a null facilityId throws here.
			if (info.getFacilityId().equals(facilityId)) {
				returnList.add(info);
			}
		}
		return returnList;
	}
	
}
