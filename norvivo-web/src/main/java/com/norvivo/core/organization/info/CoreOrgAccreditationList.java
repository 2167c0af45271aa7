package com.norvivo.core.organization.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * A collection of CoreOrgAccreditation objects.
 */
public class CoreOrgAccreditationList extends CoreList {
	/**
	 * default constructor
	 */
	public CoreOrgAccreditationList() {
		super();
	}
	
	/**
	 * copy constructor
	 * @param orig the CoreOrgAccreditationList to copy
	 */
	public CoreOrgAccreditationList(CoreOrgAccreditationList orig) {
		super(orig);
	}

	/**
	 * Subclass the Collection add method so we can accept only CoreOrgAccreditationInfo objects.
	 * @param object CoreOrgAccreditationInfo object
	 * @return result of the underlying add
	 * @exception throws IllegalArgumentException if object is not of type CoreOrgAccreditationInfo
	 */
	public boolean add(Object object) {
		// Only CoreOrgAccreditationInfo objects are accepted, so the casts in the find methods
		// below cannot fail on list contents added through this method.
		if ( !(object instanceof CoreOrgAccreditationInfo) ) {
			throw new IllegalArgumentException(
				"CoreOrgAccreditationList only deals with CoreOrgAccreditationInfo objects");
		}
		return super.add(object);
	}

	/**
	 * Find CoreOrgAccreditation object in collection with given id.
	 * @param id Integer to match with id - AccreditationTypeId
	 * @return CoreOrgAccreditationInfo matching object
	 */ 
	public CoreOrgAccreditationInfo findByAccreditationTypeId(Integer id) {
		// Scans in list order and returns the first match, so with duplicate type ids the earliest
		// entry wins. The id must not be null, and every entry must have a type id, because both
		// are unboxed here.
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrgAccreditationInfo info = (CoreOrgAccreditationInfo) it.next();
			if ( (info.getAccreditationTypeId()).intValue() == id.intValue() ) {
				return info;
			}
		}
		return null;
	}
	/**
	 * Find CoreOrgAccreditation object in collection with given Accreditation Type Description.
	 * @param desc String to match with AccreditationTypeDesc
	 * @return CoreOrgAccreditationInfo matching object
	 */
	public CoreOrgAccreditationInfo findByAccreditationTypeDesc(String desc) {
		// Returns the first entry whose description equals desc, or null if none does. Every entry
		// must have a non-zero type id, because a missing type gives a null description and the
		// equals call is made on it.
		Iterator it = iterator();
		while ( it.hasNext() ) {
			CoreOrgAccreditationInfo info = (CoreOrgAccreditationInfo) it.next();
			if ( info.getAccreditationTypeDesc().equals(desc) ) {
				return info;
			}
		}
		return null;
	}
}
