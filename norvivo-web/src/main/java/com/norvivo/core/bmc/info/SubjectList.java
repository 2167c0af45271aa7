/*
 * Keeps a CoreList limited to Subject entries: add rejects any other object, null included, with
 * IllegalArgumentException before the parent list sees it.
 */
package com.norvivo.core.bmc.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

public class SubjectList extends CoreList{

	public SubjectList() {
		super();
	}

	public SubjectList(Collection collection) {
		super(collection);
	}

	public boolean add(Object object) {
		if (!(object instanceof Subject)) {
			throw new IllegalArgumentException("SubjectList only deals with Subject objects");
        }
        return super.add(object);
	}
}
