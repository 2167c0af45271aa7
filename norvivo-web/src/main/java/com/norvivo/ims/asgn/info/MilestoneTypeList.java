/*
 * Typed list of MilestoneType with a linear search by milestone type id that returns the first
 * match, or null if none matches.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class MilestoneTypeList extends CoreList {

	/**
	 * Constructs a blank MilestoneTypeList.
	 */
	public MilestoneTypeList() {
	}

	/**
	 * Copy constructor
	 */
	public MilestoneTypeList(MilestoneTypeList list) {
		super(list);
	}

	public MilestoneType findByMilestoneTypeId(Integer msTypeId) {
		for (Iterator it = iterator(); it.hasNext();) {
			MilestoneType info = (MilestoneType) it.next();
			// msTypeId must be non-null because equals is called on it; matching compares Integer
			// values.
			if (msTypeId.equals(info.getMilestoneTypeId())) {
				return info;
			}
		}
		return null;
	}
}
