/*
 * Restricts a CoreList to InmateWorkInfo entries and offers lookups by category, group code or
 * area. Each lookup scans the list in order and returns the first case-insensitive match, or null
 * if none matches.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateWorkList extends CoreList {

	public boolean add(Object object) {
		// A null argument fails instanceof and is rejected with the same exception.
		if(!(object instanceof InmateWorkInfo))
			throw new IllegalArgumentException("InmateWorkList only deals with InmateWorkInfo objects");
		return super.add(object);
	}

	public InmateWorkInfo findByCategory(String category) {
		Iterator i = iterator();
		while(i.hasNext()) {
			InmateWorkInfo info = (InmateWorkInfo)i.next();
			// Entries need a non-null category, since the comparison is called on it; a null
			// argument never matches.
			if(info.getCategory().equalsIgnoreCase(category))
				return info;
		}
		return null;
	}

	/**
	 * Takes a group code and compares it with getGroupCode, so each entry needs a non-null
	 * groupCode.
	 */
	public InmateWorkInfo findByGroup(String groupCode) {
		Iterator i = iterator();
		while(i.hasNext()) {
			InmateWorkInfo info = (InmateWorkInfo)i.next();
			if(info.getGroupCode().equalsIgnoreCase(groupCode))
				return info;
		}
		return null;
	}

	public InmateWorkInfo findByArea(String area) {
		Iterator i = iterator();
		while(i.hasNext()) {
			InmateWorkInfo info = (InmateWorkInfo)i.next();
			// Duplicates are allowed in the list, so with two entries in the same area only the
			// earlier one is returned.
			if(info.getArea().equalsIgnoreCase(area))
				return info;
		}
		return null;
	}
}
