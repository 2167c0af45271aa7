package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A Collection to contain Competencies.
 */
public class CompetenciesList
extends CoreList {

	/**
	 * Gets the session key needed to store this list.
	 * @return The session key for storage of a CompetenciesList.
	 */
	public static String getSessionKey() {
		// The class name is the session key, so one CompetenciesList is stored per session under
		// that key.
		return CompetenciesList.class.getName();
	}	
	
	/**
	 * Overrides the add method to only accept CompetenciesInfo objects.
	 * @param object An Object, which should only be a CompetenciesInfo object.
	 * @return boolean  True = successful; False = unsuccessful.
	 */
	public boolean add(Object object) {
		// Anything other than a CompetenciesInfo, including null, is refused with an
		// IllegalArgumentException, which lets the finders cast each item without a check.
		if (!(object instanceof CompetenciesInfo)) {
		   throw new IllegalArgumentException(
		   "CompetenciesList only deals with CompetenciesInfo objects");
		}
		return (super.add(object));
	}
	
	/**
	 * Gets a CompetenciesInfo object from the List.
	 * @param competenciesId  The CompetenciesId to use as search criteria.
	 * @return CompetenciesInfo object for the given CompetenciesId.
	 */
	public CompetenciesInfo findByCompetenciesId(Integer competenciesId) 
	{
		Iterator iter = this.iterator();
		while(iter.hasNext()) {			
			CompetenciesInfo info = (CompetenciesInfo) iter.next();
			// An item with a null competencyId throws NullPointerException here; a null argument
			// matches nothing and returns null.
			if (info.getCompetencyId().equals(competenciesId))
				return info;
		}
		return null;		
	}
}
