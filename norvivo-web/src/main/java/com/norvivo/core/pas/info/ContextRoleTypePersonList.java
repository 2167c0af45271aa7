/*
 * Typed list that accepts only ContextRoleTypePersonInfo entries. It scans linearly by context
 * role id, returning the first match, or by person id, returning every match.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class ContextRoleTypePersonList extends CoreList {

	/**
	 * The fully qualified class name serves as the session key.
	 */
	public static String getSessionKey() {
		return ContextRoleTypePersonList.class.getName();
	}
	
	public boolean add(Object o) {
		if (!(o instanceof ContextRoleTypePersonInfo)) {
			throw new IllegalArgumentException("ContextRoleTypePersonList only deals with CorContextRoleInfo objects");
		}
		return super.add(o);
	}
	
	public ContextRoleTypePersonInfo findByContextRoleId(Integer contextRoleId) {
	
		ContextRoleTypePersonInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (ContextRoleTypePersonInfo)iter.next();
			// A null argument matches nothing, but an entry whose contextRoleId is null throws
			// NullPointerException here.
			if (info.getContextRoleId().equals(contextRoleId)) {
				return info;
			}
		}
		// Returns null when no entry matches.
		return null;
	}

	public ContextRoleTypePersonList findByPersonId(Integer personId) {
		ContextRoleTypePersonList returnList = new ContextRoleTypePersonList();
		ContextRoleTypePersonInfo info;
		
		Iterator iter = this.iterator();
		while (iter.hasNext()) {
			info = (ContextRoleTypePersonInfo)iter.next();
			// The receiver is the stored id, so a stored null throws. The result is a new list,
			// empty rather than null when nothing matches.
			if (info.getPersonId().equals(personId)) {
				returnList.add(info);
			}
		}
		return returnList;
	}
	
}
