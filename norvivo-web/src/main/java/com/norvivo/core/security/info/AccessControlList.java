package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreList;
import com.ibatis.dao.client.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AccessControlList extends CoreList {

	/**
	 * Constructor
	 */
	public AccessControlList() {
		super();
	}

	/**
	 * Constructor
	 *
	 * @param accessControlList
	 */
	public AccessControlList(AccessControlList accessControlList) {
		super(accessControlList);
	}

	/**
	 * Override the add method so only AccessControlInfo objects can be added.
	 *
	 * @param object
	 * @return boolean
	 */
	public boolean add(Object object) {
		if (!(object instanceof AccessControlInfo))
		{
			throw new IllegalArgumentException("AccessControlList only deals with AccessControlInfo objects");
		}
		return super.add(object);
	}
		
	/**
	 * Returns an <code>AccessControlInfo</code> with the specified
	 * <code>accessControlId</code>
	 * 
	 * @param accessControlId the <code>accessControlId</code> to find
	 * @return an <code>AccessControlInfo</code> object in the <code>AccessControlList</code> with the specified <code>accessControlId</code>.
	 */
	public AccessControlInfo  findByAccessControlId(Integer accessControlId) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlInfo ac = (AccessControlInfo) it.next();
			if (ac.getAccessControlId().intValue() == accessControlId.intValue()) {
				return ac;  // return the first instance we based this on PK
			}
		}
		return null;
	}	
	
	/**
	 * Returns an <code>AccessControlInfo</code> with the specified
	 * <code>privilegeTargetName</code>
	 * 
	 * @param privilegeTargetName the <code>privilegeTargetName</code> to find
	 * @return an <code>AccessControlInfo</code> object in the <code>AccessControlList</code> with the specified <code>privilegeTargetName</code>.
	 */
	public AccessControlInfo  findByTargetName(String privilegeTargetName) {
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlInfo ac = (AccessControlInfo)it.next();
			// A target containing "*" is split into pieces, and the first entry whose target name
			// contains any of those pieces is returned. For example "ADM*USR" matches any name
			// containing ADM or USR.
			if (privilegeTargetName.indexOf("*") > -1) {
				String[] targetNames = StringUtils.split(privilegeTargetName,"*");
				if (StringUtils.indexOfAny(ac.getPrivilege().getPrivilegeTargetName(), targetNames) > -1) {
					return ac;  // return the first instance we find
				}
			}
			else if (ac.getPrivilege().getPrivilegeTargetName().equalsIgnoreCase(privilegeTargetName)) {
				return ac;  // return the first instance we find
			}
		}
		return null;
	}	
	
	/**
	 * Returns an <code>AccessControlInfo</code> with the specified
	 * <code>privilegeTargetName</code> and <code>privilegeType</code>
	 * 
	 * @param privilegeTargetName the <code>privilegeTargetName</code> to find
	 * @param  privilegeType the <code>privilegeType</code> to find
	 * 
	 * @return an <code>AccessControlInfo</code> object in the <code>AccessControlList</code> with the specified <code>privilegeTargetName</code>.
	 */
	public AccessControlInfo  findByTargetNameAndPrivilegeType(String privilegeTargetName, String privilegeType) {
		// Passing "*" as the privilege type ignores the type and falls back to target-name
		// matching, wildcards included.
		if (privilegeType.equals("*")) {
			return findByTargetName(privilegeTargetName);
		}
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlInfo ac = (AccessControlInfo)it.next();
			if (ac.getPrivilege().getPrivilegeTargetName().equalsIgnoreCase(privilegeTargetName) &&
				ac.getPrivilege().getPrivilegeType().equalsIgnoreCase(privilegeType) ){ 
				return ac;  // return the first instance we find
			}
		}
		return null;
	}	
	
	/**
	 * Returns a <code>AccessControlList</code> with the specified
	 * sub set of <code>AccessControlInfo</code>'s <code>privilegeTargetName</code>
	 * 
	 * @param privilegeTargetName the <code>privilegeTargetName</code> to find
	 * @return ac a <code>AccessControlList</code> object in the <code>AccessControlList</code> with the specified <code>privilegeTargetName</code>.
	 */
	public AccessControlList getSubListByTarget(String privilegeTargetName) {
		
		AccessControlList returnList = new AccessControlList();
		Iterator it = this.iterator();
		while (it.hasNext()) {
			AccessControlInfo ac = (AccessControlInfo)it.next();
			if (ac.getPrivilege().getPrivilegeTargetName().equalsIgnoreCase(privilegeTargetName)){
				returnList.add(ac);
			}
		}
		return returnList;
	}	
	
	/**
	 * Returns a List of <code>RoleInfo</code> role names with the specified <code>roleType</code>
	 * 
	 * @param roleType the <code>roleType</code> to find
	 * @return ac a <code>List</code> object in the <code>AccessControlList</code> with the specified <code>roleType</code>.
	 */
	public List getRoleNameListByType(String roleType) {
		
		List returnList = new ArrayList();
		AccessControlInfo ac = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			ac = (AccessControlInfo)it.next();
			// Role names come back in first-seen order, and duplicates are dropped with a
			// case-sensitive check.
			if ((ac.getRole().getRoleType().equalsIgnoreCase(roleType)) && !returnList.contains(ac.getRole().getRoleName())) {
				returnList.add(ac.getRole().getRoleName());
			}
		}
		return returnList;
	}	
	
	/**
	 * getAccessControlMapByRole
	 * @return Map
	 * @throws DaoException
	 */
	public Map getAccessControlMapByRole() throws DaoException {
		Map mapOfAccessControlList = new HashMap();
		AccessControlInfo ac = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			ac = (AccessControlInfo)it.next();
			AccessControlList acl = null;
			// Entries are grouped by role name in upper case, so role names that differ only in
			// case share one list.
			if (mapOfAccessControlList.containsKey(ac.getRole().getRoleName().toUpperCase())) {
				acl = (AccessControlList)mapOfAccessControlList.get(ac.getRole().getRoleName().toUpperCase());
			}
			else {
				acl = new AccessControlList();
			}
			// Change tracking is cleared on the role, the privilege and the entry itself before
			// they go into the map, so the entries are changed in place.
			ac.getRole().clearChangeRepository();
			ac.getPrivilege().clearChangeRepository();
			ac.clearChangeRepository();
			acl.add(ac);
			mapOfAccessControlList.put(ac.getRole().getRoleName().toUpperCase(),acl);
		}
		return mapOfAccessControlList;
	}
	
    public String toString() {
        StringBuffer buf = new StringBuffer();
        AccessControlInfo ac = null;
        int i = 1;
        Iterator it = this.iterator();
        while (it.hasNext()) {
        	ac = (AccessControlInfo)it.next();
            buf.append(i++ + "." + ac.toString() +"<BR>");
        }
               
        return buf.toString();
    }	
}
