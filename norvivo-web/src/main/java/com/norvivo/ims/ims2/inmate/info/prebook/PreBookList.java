/*
 * List of PreBookInfo elements; add rejects other types, and findById returns an entry matched by
 * pre-book id.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PreBookList extends CoreList {
	
	public PreBookList() {
		/* Default implementation */
	}
	
	public PreBookList(PreBookList other) {
		super(other);
	}
	
	public boolean add(Object object) {
		if (!(object instanceof PreBookInfo)) {
			throw new IllegalArgumentException("PreBookList only deals with PreBookInfo objects");
		}
		
		return super.add(object);
	}
	
	/**
	 * Linear scan that returns the first match, or null; a null id or a null element preBookId
	 * throws NullPointerException on unboxing.
	 */
	public PreBookInfo findById(Long id) {
		Iterator preBooks = iterator();
		
		while (preBooks.hasNext()) {
			PreBookInfo preBook = (PreBookInfo) preBooks.next();
			if (preBook.getPreBookId().intValue() == id.intValue()) {
				return preBook;
			}
		}
		
		return null;
	}
}
