/*
 * Holds only PreBookAliasInfo elements and finds one by the pre-book id it belongs to.
 */
package com.norvivo.ims.ims2.inmate.info.prebook;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class PreBookAliasList extends CoreList {
	
	public PreBookAliasList() {
		/* Default implementation */
	}
	
	public PreBookAliasList(PreBookAliasList other) {
		super(other);
	}
	
	/**
	 * Any other type, null included, fails the instanceof test and throws IllegalArgumentException
	 * before reaching the underlying list.
	 */
	public boolean add(Object object) {
		if (!(object instanceof PreBookAliasInfo)) {
			throw new IllegalArgumentException("PreBookAliasList only deals with PreBookAliasInfo objects");
		}
		
		return super.add(object);
	}
	
	/**
	 * Scans in iteration order and returns the first alias whose preBookId matches, or null; when
	 * several aliases share one pre-book id, only the first is returned.
	 */
	public PreBookAliasInfo findById(Long id) {
		Iterator preBookAliases = iterator();
		
		while (preBookAliases.hasNext()) {
			PreBookAliasInfo preBookAlias = (PreBookAliasInfo) preBookAliases.next();
			if (preBookAlias.getPreBookId().intValue() == id.intValue()) {
				return preBookAlias;
			}
		}
		
		return null;
	}
}
