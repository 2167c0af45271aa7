/*
 * Typed list of MilestoneIntStep entries, used as MilestoneInteraction's step list; the copy
 * constructor passes the source list to CoreList.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreList;

public class MilestoneIntStepList extends CoreList {

	/**
	 * Constructs a blank MilestoneIntStepList.
	 */
	public MilestoneIntStepList() {
	}
	
	/**
	 * Copy constructor
	 */	
	public MilestoneIntStepList(MilestoneIntStepList list) {
		super(list);
	}	
}
