package com.norvivo.maptool.info;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Search criteria for facilities; a null id list means no ids were given, which differs from an
 * empty list.
 */
public class FacilitySearch {
	private ArrayList<Integer> facilityIds;
	private String mapContextName;

	private void initFields() {
		facilityIds = null;
		mapContextName = null;
	}

	public FacilitySearch() {
		super();

		initFields();

		setFacilityIds(null);
		setMapContextName(null);
	}

	/**
	 * Gets the facility identifiers.
	 * 
	 * @return  Collection of facility identifiers for which information is
	 *  desired.
	 * 
	 * @see #setFacilityIds(Collection)
	 * @see #addFacilityId(Integer)
	 * @see #addFacilityIds(Collection)
	 */
	public Collection<Integer> getFacilityIds() {
		// Returns the live internal list, so changes made through it alter this search; it may be
		// null.
		return facilityIds;
	}

	/**
	 * Sets a collection of facility identifier to retrieve facilities for.
	 * 
	 * @param p_collFacilityIds  Collection of identifiers of facilities for
	 *  which information is desired.  This parameter may be <code>null</code> to
	 *  clear all identifiers.
	 * 
	 * @see #getFacilityIds()
	 * @see #addFacilityId(Integer)
	 * @see #addFacilityIds(Collection)
	 */
	public void setFacilityIds(Collection<Integer> p_collFacilityIds) {
		// Null clears the ids rather than storing an empty list.
		if (p_collFacilityIds == null) {
			this.facilityIds = null;
			return;
		}

		// Takes a copy, so later changes to the caller's collection do not affect this search, and
		// duplicates are kept.
		this.facilityIds = new ArrayList<Integer>(p_collFacilityIds);
	}

	/**
	 * Adds a facility identifier to the current set of facility identifiers to
	 * retrieve facilities for.
	 * 
	 * @param p_ointFacilityId  Identifier of the facility for which
	 *  information is desired.
	 * 
	 * @return  Value indicative of success of adding the facility identifier
	 *  to the internal set of facility identifiers.
	 * 
	 * @see #getFacilityIds()
	 * @see #setFacilityIds(Collection)
	 * @see #addFacilityIds(Collection)
	 */
	public boolean addFacilityId(Integer p_ointFacilityId) {
		// If the specified facility identifier is null, bail out with a value
		// indicating the collection was unchanged.
		if (p_ointFacilityId == null) {
			// Null ids are never stored, so the list holds only non-null values added through this
			// method.
			return false;
		}

		// Lazily instantiate the collection.
		if (facilityIds == null) {
			facilityIds = new ArrayList<Integer>();
		}

		// Add the specified facility identifier and return whether the
		// collection was changed.
		return this.facilityIds.add(p_ointFacilityId);
	}

	/**
	 * Appends every element of the collection, including any nulls or duplicates it holds, unlike
	 * addFacilityId.
	 */
	public boolean addFacilityIds(Collection<Integer> p_collFacilityIds) {
		// If the specified collection is null, bail out with a value indicating
		// the collection was unchanged.
		if (p_collFacilityIds == null) {
			return false;
		}

		// Lazily instantiate the collection.
		if (facilityIds == null) {
			// Presized to the incoming size, e.g. 5 ids gives capacity 5 so addAll needs no
			// regrowth.
			facilityIds = new ArrayList<Integer>(p_collFacilityIds.size());
		}

		// Add the specified facility identifiers and return whether the
		// collection changed as a result.
		return this.facilityIds.addAll(p_collFacilityIds);
	}

	public String getMapContextName() {
		return mapContextName;
	}

	public void setMapContextName(String p_strMapContextName) {
		this.mapContextName = p_strMapContextName;
	}
}
