/*
 * Holds CotInventoryInfo records and returns the first whose institute or area equals a string,
 * ignoring case; add rejects other objects with IllegalArgumentException.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CotInventoryList extends CoreList {

	@Override
	public boolean add(Object obj) {
		if (!(obj instanceof CotInventoryInfo)) {
			throw new IllegalArgumentException("InmateStayList only deals with InmateStayInfo objects");
		}
		return super.add(obj);
	}

	public CotInventoryInfo findByInstitute(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			CotInventoryInfo info = (CotInventoryInfo) iterator.next();
			if (info.getInstitute().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}
	/**
	 * Returns only the first area match in iteration order, so later records with the same area
	 * are never reached; returns null when none matches.
	 */
	public CotInventoryInfo findByArea(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			CotInventoryInfo info = (CotInventoryInfo) iterator.next();
			if (info.getArea().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}	
}
