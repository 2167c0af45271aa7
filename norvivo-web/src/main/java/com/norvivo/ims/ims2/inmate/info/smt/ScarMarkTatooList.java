package com.norvivo.ims.ims2.inmate.info.smt;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only ScarMarkTatooInfo entries.
 */
public class ScarMarkTatooList extends CoreList {
	/**
	 * ctor
	 */
	public ScarMarkTatooList() {
		super();
	}

	/**
	 * Method to add
	 * @param pSMT ScarMarkTatooInfo to add
	 * @return boolean
	 * 
	 * @throws IllegalArgumentException if instance not ScarMarkTatooInfo
	 */
	public boolean add(Object pSMT) {
		if (! (pSMT instanceof ScarMarkTatooInfo)) {
			// Any non-ScarMarkTatooInfo element, null included, is rejected before it is stored.
			throw new IllegalArgumentException("BookingList only deals with ScarMarkTatooInfo objects");
		} 
		return super.add(pSMT);
	}


	/**
	 * Linear search by sysId returning the first match, or null if there is none or the list is
	 * empty.
	 */
	public ScarMarkTatooInfo findById(final Long pSysId) {
		for (Iterator it = this.iterator(); it.hasNext();) {
			ScarMarkTatooInfo scarMarkTatooInfo = (ScarMarkTatooInfo) it.next();

			// Both sides are narrowed to int, so the Long argument is truncated; a null sysId on
			// an entry or a null argument throws NullPointerException.
			if (scarMarkTatooInfo.getSysId().intValue() == pSysId.intValue()) {
				// matched SysId
				return scarMarkTatooInfo;
			}
		}
		return null;
	}		

	public static void main(String[] args) {
		ScarMarkTatooList list = new ScarMarkTatooList();
	}
}
