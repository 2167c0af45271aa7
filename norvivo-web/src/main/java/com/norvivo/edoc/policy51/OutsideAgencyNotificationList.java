/*
 * List of outside agency notifications built on CoreList; its add override throws
 * IllegalArgumentException for anything other than an OutsideAgencyNotification, null included,
 * and assigns no system ids.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

public class OutsideAgencyNotificationList extends CoreList {

	public OutsideAgencyNotificationList() {
		super();
	}

	public OutsideAgencyNotificationList(OutsideAgencyNotificationList aList) {
		super(aList);
	}

	/**
	 * Add a new OutsideAgencyNotification
	 *
	 * @param object OutsideAgencyNotification object
	 */
	@Override
	public boolean add(Object object) {
		if (!(object instanceof OutsideAgencyNotification)) {
			throw new IllegalArgumentException(
			"OutsideAgencyNotificationList only deals with OutsideAgencyNotification objects");
		}
		return super.add(object);
	}

}
