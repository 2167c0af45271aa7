package com.norvivo.ims.ims2.inmate.info.person;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that holds only PhysicalDetailInfo objects
 */
public class PhysicalDetailList extends CoreList {

	/**
	 * Class constructor
	 */
	public PhysicalDetailList() {
		super();
	}

	/**
	 * Override the main add method in order to accept only
	 * PhysicalDetailInfo objects
	 */
	@Override
	public boolean add(Object o) {
		// instanceof is false for null, so null is rejected too and add never stores anything but
		// PhysicalDetailInfo.
		if (!(o instanceof PhysicalDetailInfo)) {
			throw new IllegalArgumentException(
					"PhysicalDetailList only deals with PhysicalDetailInfo objects");
		}
		return super.add(o);
	}

	/**
	 * Find the entry whose sysId matches the given id
	 * 
	 * @param chargeId
	 * @return the matching PhysicalDetailInfo or null if there are none matching
	 */
	public PhysicalDetailInfo findById(Long chargeId) {
		Iterator ite = iterator();
		PhysicalDetailInfo bodyInfo;
		while (ite.hasNext()) {
			bodyInfo = (PhysicalDetailInfo) ite.next();
			// Ids are compared as int values. Every entry needs a non-null sysId and chargeId must
			// not be null, or this throws NullPointerException. With duplicate ids the first entry
			// in iteration order is returned.
			if (bodyInfo.getSysId().intValue() == chargeId.intValue()) {
				return bodyInfo;
			}
		}
		return null;
	}

	/**
	 * Main method
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		new PhysicalDetailList();
	}
}
