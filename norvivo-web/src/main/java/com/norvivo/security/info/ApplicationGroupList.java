/*
 * Keeps user group entries in a list that rejects any other element type on add, and finds an
 * entry by group id with a linear scan.
 */
package com.norvivo.security.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.security.info.UserGroupInfo;

import java.util.Collection;
import java.util.Iterator;

public class ApplicationGroupList extends CoreList {
	public ApplicationGroupList() {
		super();
	}

	public ApplicationGroupList(Collection in_collection) {
		super(in_collection);
	}

	public boolean add(Object object) {
		// Rejecting other types here lets findByGroupId cast elements without checking.
		if (!(object instanceof UserGroupInfo))
			throw new IllegalArgumentException("UserGroupList only deals with UserGroupInfo objects");
		return super.add(object);
	}

	public UserGroupInfo findByGroupId(String in_groupId) {
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			UserGroupInfo ug = (UserGroupInfo) iterator.next();
			// The first match wins, so with duplicate ids the earliest entry is returned; null
			// comes back when nothing matches.
			if (ug.getGroupId().equals(in_groupId))
				return ug;
		}
		return null;
	}

}
