package com.norvivo.ims.ims2.inmate.info.person;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that holds only SocialDetailInfo objects
 */
public class SocialDetailList extends CoreList {

	/**
	 * Class constructor
	 */
	public SocialDetailList() {
		super();
	}

	/**
	 * Override the main add method in order to accept only
	 * SocialDetailInfo objects
	 */
	@Override
	public boolean add(Object o) {
		// instanceof is false for null, so null is rejected too and add never stores anything but
		// SocialDetailInfo.
		if (!(o instanceof SocialDetailInfo)) {
			throw new IllegalArgumentException(
					"SocialDetailList only deals with SocialDetailInfo objects");
		}
		return super.add(o);
	}

	/**
	 * Find the entry whose sysId matches the given id
	 * 
	 * @param chargeId
	 * @return the matching SocialDetailInfo or null if there are none matching
	 */
	public SocialDetailInfo findById(Long chargeId) {
		Iterator ite = iterator();
		SocialDetailInfo bodyInfo;
		while (ite.hasNext()) {
			bodyInfo = (SocialDetailInfo) ite.next();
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
		new SocialDetailList();
	}
}
