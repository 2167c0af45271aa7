/*
 * Bean for one facility location: a location identifier, the owning facility's identifier and a
 * name. The no-argument constructor leaves all three null, while the three-argument constructor
 * and every setter reject null with a NullPointerException, so a field can be filled but never
 * cleared back to null. Getters therefore return null only on an instance made with the
 * no-argument constructor whose setters have not been called yet.
 */
package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.maptool.domain.FacilityLocation;

public class FacilityLocationInfo
extends CoreInfo
implements FacilityLocation {
	private static final long serialVersionUID = 201107011127L;

	private Integer facilityLocationId;
	private Integer facilityId;
	private String name;

	private void initFields() {
		facilityLocationId = null;
		facilityId = null;
		name = null;
	}

	public FacilityLocationInfo() {
		super();

		initFields();

		this.facilityLocationId = null;
		this.facilityId = null;
		this.name = null;
	}

	public FacilityLocationInfo(Integer p_ointFacilityLocationId, Integer p_ointFacilityId, String p_strName)
	throws NullPointerException {
		// Runs the no-argument constructor first so the setters below overwrite null fields; the
		// checks run in the order shown, so with both identifiers null the exception names the
		// facility location id and no instance is returned to the caller.
		this();

		setFacilityLocationId(p_ointFacilityLocationId);
		setFacilityId(p_ointFacilityId);
		setName(p_strName);
	}

	/**
	 * @see com.norvivo.maptool.domain.FacilityLocation#getFacilityLocationId()
	 */
	@Override
	public Integer getFacilityLocationId() {
		return facilityLocationId;
	}

	/**
	 * @see com.norvivo.maptool.domain.FacilityLocation#setFacilityLocationId(java.lang.Integer)
	 */
	@Override
	public void setFacilityLocationId(Integer p_ointFacilityLocationId)
	throws NullPointerException {
		if (p_ointFacilityLocationId == null) {
			throw new NullPointerException("The specified facility location id is null.");
		}
		this.facilityLocationId = p_ointFacilityLocationId;
	}

	/**
	 * @see com.norvivo.maptool.domain.FacilityLocation#getFacilityId()
	 */
	@Override
	public Integer getFacilityId() {
		return facilityId;
	}

	/**
	 * @see com.norvivo.maptool.domain.FacilityLocation#setFacilityId(java.lang.Integer)
	 */
	@Override
	public void setFacilityId(Integer p_ointFacilityId)
	throws NullPointerException {
		if (p_ointFacilityId == null) {
			throw new NullPointerException("The specified facility id is null.");
		}
		this.facilityId = p_ointFacilityId;
	}

	/**
	 * @see com.norvivo.maptool.domain.FacilityLocation#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @see com.norvivo.maptool.domain.FacilityLocation#setName(java.lang.String)
	 */
	@Override
	public void setName(String p_strName)
	throws NullPointerException {
		if (p_strName == null) {
			throw new NullPointerException("The specified symbolic name is null.");
		}
		this.name = p_strName;
	}
}
