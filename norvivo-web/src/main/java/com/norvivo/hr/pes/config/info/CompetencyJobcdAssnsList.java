package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A Collection to contain CompetencyJobcdAssns.
 */
public class CompetencyJobcdAssnsList
extends CoreList {

	/**
	 * Gets the session key needed to store this list.
	 * @return The session key for storage of a CompetencyJobcdAssnsList.
	 */
	public static String getSessionKey() {
		// The class name is used as the session key for this list.
		return CompetencyJobcdAssnsList.class.getName();
	}

	/**
	 * Overrides the add method to only accept CompetencyJobcdAssnsInfo objects.
	 * @param object An Object, which should only be CompetencyJobcdAssnsInfo object.
	 * @return boolean  True = successful; False = unsuccessful.
	 */
	public boolean add(Object object) {
		// Only CompetencyJobcdAssnsInfo objects, not null, can be added, so every finder can cast
		// without checking.
		if (!(object instanceof CompetencyJobcdAssnsInfo)) {
		   throw new IllegalArgumentException(
		   "CompetencyJobcdAssnsList only deals with CompetencyJobcdAssnsInfo objects");
		}
		return (super.add(object));
	}

	/**
	 * Gets an CompetencyJobcdAssnsInfo object from the List.
	 * @param associationId  The associationId to use as search criteria.
	 * @return CompetencyJobcdAssnsInfo object for the given associationId.
	 */
	public CompetencyJobcdAssnsInfo findByAssociationId(Integer associationId) {
		Iterator iter = this.iterator();
		while(iter.hasNext()) {			
			CompetencyJobcdAssnsInfo info = (CompetencyJobcdAssnsInfo) iter.next();
			// An item with a null associationId throws NullPointerException; a null argument
			// matches nothing.
			if (info.getAssociationId().equals(associationId))
				return info;
		}
		return null; 	
	}
	
	
	/**
	 * Return the list of associations for a given job code
	 * @param jobcode The jobcode to use as search criteria.
	 * @return List of associations for the given job code.
	 */
	public CompetencyJobcdAssnsList findByJobcode(String jobcode) {
		CompetencyJobcdAssnsList assnList = new CompetencyJobcdAssnsList();
		
		Iterator iter = this.iterator();
		
		while(iter.hasNext()) {			
			CompetencyJobcdAssnsInfo assn = (CompetencyJobcdAssnsInfo) iter.next();
			
			// Job codes match ignoring case, for example "ab12" matches "AB12"; a null jobcode
			// argument throws NullPointerException, while an item with a null jobcode simply does
			// not match.
			if ( jobcode.equalsIgnoreCase(assn.getJobcode()) ) {
				assnList.add(assn);
			}
		}
			
		return assnList;
	}

	
	/**
	 * Return the list of associations for a given competency
	 * @param competencyId The index Id to use as search criteria.
	 * @return List of associations for the given compentency.
	 */
	public CompetencyJobcdAssnsList findByCompetencyId(Integer competencyId) {
		CompetencyJobcdAssnsList assnList = new CompetencyJobcdAssnsList();
		
		Iterator iter = this.iterator();
		
		while(iter.hasNext()) {			
			CompetencyJobcdAssnsInfo assn = (CompetencyJobcdAssnsInfo) iter.next();
			
			// Unlike the job code search, this and the level search call equals on each item's id,
			// so an item with a null id throws NullPointerException.
			if ( assn.getCompetencyId().equals( competencyId )) {
				assnList.add(assn);
			}
		}
			
		return assnList;
	}

	
	/**
	 * Return the list of associations for a given competency level
	 * @param competencyLevelId The index Id to use as search criteria.
	 * @return List of associations for the given compentency level.
	 */
	public CompetencyJobcdAssnsList findByCompetencyLevelId(Integer competencyLevelId) {
		// Every finder that returns a list builds a new list sharing the same info objects, so
		// changing a result item changes it in this list too.
		CompetencyJobcdAssnsList assnList = new CompetencyJobcdAssnsList();
		
		Iterator iter = this.iterator();
		
		while(iter.hasNext()) {			
			CompetencyJobcdAssnsInfo assn = (CompetencyJobcdAssnsInfo) iter.next();
			
			if ( assn.getCompetencyLevelId().equals( competencyLevelId ) ) {
				assnList.add(assn);
			}
		}
			
		return assnList;
	}
}
