package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

/**
 * List of MilestoneTypeStep entries with lookup by step id and filtering by effective date.
 */
public class MilestoneTypeStepList extends CoreList {

	/**
	 * Constructs a blank MilestoneTypeStepList.
	 */
	public MilestoneTypeStepList() {
	}

	/**
	 * Copy constructor
	 */
	public MilestoneTypeStepList(MilestoneTypeStepList list) {
		super(list);
	}
	
	
	public MilestoneTypeStep findByMilestoneStepId(Integer msStepId) {
		for (Iterator it = iterator(); it.hasNext();) {
			MilestoneTypeStep info = (MilestoneTypeStep) it.next();
			// A null id throws on the first element; the first matching step is returned.
			if (msStepId.equals(info.getMilestoneStepId())) {
				return info;
			}
		}
		return null;
	}
	
	/**
	 * Method to return a subset list with steps whose effective/expiration
	 * timestamps include a target Effective date
	 * 
	 * @param effective the target date
	 * @return the steps in effect at the target date
	 */
	public MilestoneTypeStepList getListEffectiveAsOf(StandardCalendar effective){
		
		// The result is a new list holding the same step objects, so edits to returned steps
		// affect this list's entries.
		MilestoneTypeStepList returnList = new MilestoneTypeStepList();
		
		for (Iterator it = iterator(); it.hasNext();) {
			MilestoneTypeStep info = (MilestoneTypeStep) it.next();
			
			// Both bounds count as inside the range; a null target date throws, and how null step
			// bounds are treated is left to isBetweenInclusive.
			if(effective.isBetweenInclusive(info.getEffectiveTimestamp(), info.getExpirationTimestamp()) ) {
				returnList.add(info);
			}
		}
		
		return returnList;
	}
}
