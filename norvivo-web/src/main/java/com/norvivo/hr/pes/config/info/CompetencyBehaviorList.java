package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A Collection to contain CompetencyBehavior.
 */
public class CompetencyBehaviorList
extends CoreList {

	/**
	 * Gets the session key needed to store this list.
	 * @return The session key for storage of a CompetencyBehaviorList.
	 */
	public static String getSessionKey() {
		// The class name is used as the session key for this list.
		return CompetencyBehaviorList.class.getName();
	}
	/**
	 * Overrides the add method to only accept CompetencyBehaviorInfo objects.
	 * @param object An Object, which should only be CompetencyBehaviorInfo object.
	 * @return boolean  True = successful; False = unsuccessful.
	 */
	public boolean add(Object object) {
		// Only CompetencyBehaviorInfo objects, not null, can be added, so the cast in the finder
		// always succeeds.
		if (!(object instanceof CompetencyBehaviorInfo)) {
		   throw new IllegalArgumentException(
		   "CompetencyBehaviorList only deals with CompetencyBehaviorInfo objects");
		}
		return (super.add(object));
	}
	
	/**
	 * Gets an CompetencyBehaviorInfo object from the List.
	 * @param competencyBehaviorId  The CompetencyBehaviorId to use as search criteria.
	 * @return CompetencyBehaviorInfo object for the given CompetencyBehaviorId.
	 */
	public CompetencyBehaviorInfo findByCompetencyBehaviorId(Integer competencyBehaviorId) 
	{
		Iterator iter = this.iterator();
		while(iter.hasNext()) {			
			CompetencyBehaviorInfo info = (CompetencyBehaviorInfo) iter.next();
			// Returns the first match in list order; an item with a null id throws
			// NullPointerException.
			if (info.getCompetencyBehaviorId().equals(competencyBehaviorId))
				return info;
		}
		return null;		
	}
}
