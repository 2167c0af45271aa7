/*
 * Restricts a CoreList to InmateStayInfo entries and offers lookups by institute or area that
 * return the first case-insensitive match.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class InmateStayList extends CoreList {

	public boolean add(Object object) {
		// A null argument also fails instanceof, so it is rejected with the same exception.
		if(!(object instanceof InmateStayInfo))
			throw new IllegalArgumentException("InmateStayList only deals with InmateStayInfo objects");
		return super.add(object);
	}

	public InmateStayInfo findByInstitute(String institute) {
		Iterator i = iterator();
		while(i.hasNext()) {
			InmateStayInfo info = (InmateStayInfo)i.next();
			// Entries need a non-null institute here; a null argument never matches, so the method
			// returns null.
			if(info.getInstitute().equalsIgnoreCase(institute))
				return info;
		}
		return null;
	}

	public InmateStayInfo findByArea(String area) {
		Iterator i = iterator();
		while(i.hasNext()) {
			InmateStayInfo info = (InmateStayInfo)i.next();
			if(info.getArea().equalsIgnoreCase(area))
				return info;
		}
		return null;
	}
}
