/*
 * Typed list that accepts only CoreContextRoleConfigInfo entries. It finds one entry by
 * configuration id, or builds a new list of all entries sharing a context type id.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreContextRoleConfigList extends CoreList {

	/**
	 * The fully qualified class name serves as the session key.
	 */
	public static String getSessionKey() {
		return CoreContextRoleConfigList.class.getName();
	}
	
	public boolean add(Object o) {
		if (!(o instanceof CoreContextRoleConfigInfo)) {
			throw new IllegalArgumentException("CorContextRoleConfigList only deals with CorContextRoleConfigInfo objects");
		}
		return super.add(o);
	}
	
	public CoreContextRoleConfigInfo findByContextRoleConfigId(Integer contextRoleConfId) {
	
		CoreContextRoleConfigInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextRoleConfigInfo)iter.next();
			// First match wins, and null comes back when none matches. A stored null id throws
			// NullPointerException.
			if (info.getContextRoleConfId().equals(contextRoleConfId)) {
				return info;
			}
		}
		return null;
	}

	public CoreContextRoleConfigList findByContextTypeId(Integer contextTypeId) {
		CoreContextRoleConfigList returnList = new CoreContextRoleConfigList();
		CoreContextRoleConfigInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (CoreContextRoleConfigInfo)iter.next();
			// Matching entries go into a new list, which stays empty rather than null when nothing
			// matches. A stored null contextTypeId throws.
			if (info.getContextTypeId().equals(contextTypeId)) {
				returnList.add(info);
			}
		}
		return returnList;
	}
	
}
