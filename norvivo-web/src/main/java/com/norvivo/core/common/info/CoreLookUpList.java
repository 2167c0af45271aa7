/*
 * List of CoreLookUpInfo entries that rejects any other element type on add, finds entries by ID
 * and prints them as a numbered list. Removal tracking comes from CoreList.
 */
package com.norvivo.core.common.info;

import java.util.Iterator;

public class CoreLookUpList extends CoreList {

	public CoreLookUpList() {
		super();
	}

	/**
	 * @param lookUpInfoList com.norvivo.core.common.info.CoreLookUpList
	 */
	public CoreLookUpList(CoreLookUpList lookUpInfoList) {
		super(lookUpInfoList);
	}
	/**
	 * @return boolean
	 */
	public boolean add(Object object) throws IllegalArgumentException {

		// Also rejects null, since instanceof is false for null.
		if (!(object instanceof CoreLookUpInfo)) {
			throw new IllegalArgumentException("CoreLookUpList only deals with CoreLookUpInfo objects");
		}

		return super.add(object);
	}
	/**
	 * @return com.norvivo.core.common.info.CoreLookUpInfo
	 * @param id java.lang.String
	 */
	public CoreLookUpInfo findById(String id) {
		CoreLookUpInfo lookupInfo;
		// Linear scan that returns the first entry whose ID equals the argument, or null when none
		// matches.
		for (Iterator it = iterator(); it.hasNext();) {
			lookupInfo = (CoreLookUpInfo) it.next();
			if (lookupInfo.getID().equals(id)) {
				return lookupInfo;
			}
		}
		return null;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		CoreLookUpInfo info = null;
		int i=1;
		for (Iterator it = iterator(); it.hasNext();) {
			info = (CoreLookUpInfo) it.next();
			// Entries are numbered from 1 and end with "<BR>", for example
			// "1.7::Open<BR>2.8::Closed<BR>".
			buf.append((i++)+"."+info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
