package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A Collection to contain CompetencyGroupInfos
 */
public class CompetencyGroupList
extends CoreList {

	/**
	 * Gets the session key needed to store this list.
	 * @return The session key for storage of a CompetencyGroupList.
	 */
	public static String getSessionKey() {
		// The class name is used as the session key for this list.
		return CompetencyGroupList.class.getName();
	}	
	
	/**
	 * Overrides the add method to only accept CompetencyGroupInfo objects.
	 * @param object An Object, which should only be a CompetencyGroupInfo object.
	 * @return boolean  True = successful; False = unsuccessful.
	 */
	public boolean add(Object object) {
		// Only CompetencyGroupInfo objects, not null, can be added, so the casts in both finders
		// always succeed.
		if (!(object instanceof CompetencyGroupInfo)) {
		   throw new IllegalArgumentException(
		   "CompetencyGroupList only deals with CompetencyGroupInfo objects");
		}
		return (super.add(object));
	}
	
	/**
	 * Gets a CompetencyGroupInfo object from the List.
	 * @param competencyId  The CompetencyId to use as search criteria.
	 * @return CompetencyGroupInfo object for the given CompetencyId.
	 */
	public CompetencyGroupInfo findByCompetencyId(Integer competencyId) 
	{
		Iterator iter = this.iterator();
		while(iter.hasNext()) {			
			CompetencyGroupInfo info = (CompetencyGroupInfo) iter.next();
			// Returns the first match only, though a competency may appear in several groups; an
			// item with a null competencyId throws NullPointerException.
			if (info.getCompetencyId().equals(competencyId))
				return info;
		}
		return null;		
	}
	
	/**
	 * Gets a CompetencyGroupList from the List.
	 * @param groupTypeId  The GroupTypeId to use as search criteria.
	 * @return CompetencyGroupList object for the given GroupTypeId.
	 */
	public CompetencyGroupList findByGroupId(Integer groupTypeId) 
	{
		CompetencyGroupList groupList = new CompetencyGroupList();
		Iterator iter = this.iterator();
		while(iter.hasNext()) {			
			CompetencyGroupInfo info = (CompetencyGroupInfo) iter.next();
			// An item with a null groupTypeId throws NullPointerException here.
			if (info.getGroupTypeId().equals(groupTypeId)) {
				groupList.add(info);
			}
		}
		return groupList;		
	}
}
