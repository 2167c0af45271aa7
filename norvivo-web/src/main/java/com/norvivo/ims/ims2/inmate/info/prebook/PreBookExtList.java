/*
 * List of PreBookExtInfo elements that can be looked up by pre-book id; add rejects any other type
 * with IllegalArgumentException.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PreBookExtList extends CoreList {
	
	public PreBookExtList() {
		/* Default implementation */
	}
	
	public PreBookExtList(PreBookExtList other) {
		super(other);
	}
	
	public boolean add(Object object) {
		if (!(object instanceof PreBookExtInfo)) {
			throw new IllegalArgumentException("PreBookExtList only deals with PreBookExtInfo objects");
		}
		
		return super.add(object);
	}
	
	/**
	 * Returns the first element whose preBookId int value equals id.intValue(), or null when
	 * nothing matches or the list is empty.
	 */
	public PreBookExtInfo findById(Long id) {
		Iterator preBooks = iterator();
		
		while (preBooks.hasNext()) {
			PreBookExtInfo preBook = (PreBookExtInfo) preBooks.next();
			if (preBook.getPreBookId().intValue() == id.intValue()) {
				return preBook;
			}
		}
		
		return null;
	}
}
