/*
 * Typed list of MilestoneTypeAgencyAttr, held by MilestoneType, with a linear lookup by attribute
 * id.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class MilestoneTypeAgencyAttrList extends CoreList {

	/**
	 * Constructs a blank MilestoneTypeAgencyAttrList.
	 */
	public MilestoneTypeAgencyAttrList() {
	}
	
	/**
	 * Copy constructor
	 */	
	public MilestoneTypeAgencyAttrList(MilestoneTypeAgencyAttrList list) {
		super(list);
	}
	
	public MilestoneTypeAgencyAttr findByAttrId(Integer theId) {
		for (Iterator it = iterator(); it.hasNext();) {
			MilestoneTypeAgencyAttr info = (MilestoneTypeAgencyAttr) it.next();
			// equals is called on theId, so theId must be non-null; entries with a null attribute
			// id never match, and the first match is returned.
			if (theId.equals(info.getMilestoneAttrId())) {
				return info;
			}
		}
		return null;
	}

}
