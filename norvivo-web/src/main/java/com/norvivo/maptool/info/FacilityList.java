package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * List of FacilityInfo items whose typed add rejects nulls so that findByFacilityId can
 * dereference each element.
 */
public class FacilityList
extends CoreList {
	private static final long serialVersionUID = 201107011127L;

	public FacilityList() {
		super();
	}

	public FacilityList(Collection<FacilityInfo> p_collFacilities) {
		super(p_collFacilities);
	}

	/**
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	public boolean add(FacilityInfo p_oFacilityInfo)
	throws NullPointerException {
		// Rejecting null keeps the later getFacilityId() call in findByFacilityId from failing on
		// a null element.
		if (p_oFacilityInfo == null) {
			throw new NullPointerException("The specified facility is null.");
		}

		return super.add(p_oFacilityInfo);
	}

	public FacilityInfo findByFacilityId(Integer p_oFacilityId) {
		// If the specified facility identifier is null, bail out of here.
		if (p_oFacilityId == null) {
			return null;
		}

		// Iterate on all of the facilities.
		Collection<FacilityInfo> collFacilities = (Collection) this;
		// Linear scan returning the first match, so with duplicate facility ids only the earliest
		// one is found.
		for (FacilityInfo oNextFacilityInfo : collFacilities) {
			// If the next facility identifier matches the specified facility
			// identifier, return it.
			if (p_oFacilityId.equals(oNextFacilityInfo.getFacilityId())) {
				return oNextFacilityInfo;
			}
		}

		// We have iterated on all of the facilities and have not found the one
		// with the specified facility identifier, so return null.
		return null;
	}
}
