/*
 * A list that accepts only SupervisionInfo elements and can pick the supervision that started most
 * recently.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreList;

public class SupervisonList extends CoreList {
	public SupervisonList() {
	}

	public SupervisonList(SupervisonList list) {
		super(list);
	}

	public boolean add(Object object) {
		if (!(object instanceof SupervisionInfo)) {
			throw new IllegalArgumentException("SupervisonList only deals with SupervisionInfo objects");
		}
		return super.add(object);
	}

	public SupervisionInfo getLatestSupervision() {
		SupervisionInfo returnInfo = null;
		SupervisionInfo info;

		for (Object o : this) {
			info = (SupervisionInfo) o;

			if (returnInfo == null) {
				returnInfo = info;
			} else {
				// Replaces the candidate only on a later start date; each element needs a non-null
				// start date, and an empty list returns null.
				if (info.getSupervisionStartDate().isAfter(returnInfo.getSupervisionStartDate())) {
					returnInfo = info;
				}
			}
		}
		return returnInfo;
	}
}
