/*
 * Holds admittance log records and returns the first whose category, identify number or inmate id
 * equals a given string, ignoring case; add rejects other types, so the finders' casts hold for
 * items added through it.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class AdmittanceLogList extends CoreList {

	@Override
	public boolean add(Object obj) {
		if (!(obj instanceof AdmittanceLogInfo)) {
			throw new IllegalArgumentException("AdmittanceLogList only deals with AdmittanceLogInfo objects");
		}
		return super.add(obj);
	}

	/**
	 * Returns the first match in iteration order, or null if none matches; a null argument never
	 * matches, but an element with a null category throws NullPointerException.
	 */
	public AdmittanceLogInfo findByCategory(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			AdmittanceLogInfo info = (AdmittanceLogInfo) iterator.next();
			if (info.getCategory().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}
	public AdmittanceLogInfo findByIdentifyNumber(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			AdmittanceLogInfo info = (AdmittanceLogInfo) iterator.next();
			if (info.getIdentifyNumber().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}
	public AdmittanceLogInfo findByInmateId(String value) {
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			AdmittanceLogInfo info = (AdmittanceLogInfo) iterator.next();
			if (info.getInmateId().equalsIgnoreCase(value)) {
				return info;
			}
		}
		return null;
	}
}
