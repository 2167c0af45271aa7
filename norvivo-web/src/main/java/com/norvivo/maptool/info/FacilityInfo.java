/*
 * Holds one map facility's identifiers, map context name and bounding box as nullable boxed
 * values, read and written through the MapFacility interface. The no-argument constructor leaves
 * every property null, while the copy constructor reads all seven properties from any MapFacility
 * through its getters and stores them through this class's setters. No setter checks its argument,
 * so a caller may store null or a box whose minimum is larger than its maximum.
 */
package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.maptool.domain.MapFacility;

/**
 * Mutable bean for a map facility; the bounding box values are held here and copied by the
 * copy constructor.
 */
public class FacilityInfo
extends CoreInfo
implements MapFacility {
	private static final long serialVersionUID = 201107011127L;

	/**
	 * FacilityList.findByFacilityId matches elements by calling equals on the requested id with
	 * this value, so an instance whose facilityId is null is never found there.
	 */
	private Integer mapFacilityId;
	private Integer facilityId;
	private String mapContextName;
	/**
	 * initFields does not reset the four BBox fields; they start null only because that is Java's
	 * default for object fields.
	 */
	private Double BBoxMinX;
	private Double BBoxMinY;
	private Double BBoxMaxX;
	private Double BBoxMaxY;

	private void initFields() {
		mapFacilityId = null;
		facilityId = null;
		mapContextName = null;
	}

	public FacilityInfo() {
		super();

		initFields();

		setMapFacilityId(null);
		setFacilityId(null);
		setMapContextName(null);
	}

	/**
	 * Integer, String and Double are immutable, so after copying, later calls to the source's
	 * setters do not change this instance.
	 */
	public FacilityInfo(MapFacility p_oFacility) {
		// Instantiate anything required by this class.
		initFields();

		// A null source gives an instance with all seven properties null rather than an exception.
		if (p_oFacility == null) {
			return;
		}

		// Copy the properties.
		setMapFacilityId(p_oFacility.getMapFacilityId());
		// The identifiers, the context name and the BBox values of the source are all
		// copied.
		setFacilityId(p_oFacility.getFacilityId());
		setMapContextName(p_oFacility.getMapContextName());
		setBBoxMinX(p_oFacility.getBBoxMinX());
		setBBoxMinY(p_oFacility.getBBoxMinY());
		setBBoxMaxX(p_oFacility.getBBoxMaxX());
		setBBoxMaxY(p_oFacility.getBBoxMaxY());
	}

	@Override
	public Integer getMapFacilityId() {
		return mapFacilityId;
	}

	@Override
	public void setMapFacilityId(Integer p_ointMapFacilityId) {
		this.mapFacilityId = p_ointMapFacilityId;
	}

	@Override
	public Integer getFacilityId() {
		return facilityId;
	}

	@Override
	public void setFacilityId(Integer p_ointFacilityId) {
		this.facilityId = p_ointFacilityId;
	}

	@Override
	public String getMapContextName() {
		return mapContextName;
	}

	@Override
	public void setMapContextName(String p_strMapContextName) {
		this.mapContextName = p_strMapContextName;
	}

	@Override
	public void setBBoxMinX(Double BBoxMinX) {
		this.BBoxMinX = BBoxMinX;
	}

	@Override
	public Double getBBoxMinX() {
		return BBoxMinX;
	}

	@Override
	public void setBBoxMinY(Double BBoxMinY) {
		this.BBoxMinY = BBoxMinY;
	}

	@Override
	public Double getBBoxMinY() {
		return BBoxMinY;
	}

	@Override
	public void setBBoxMaxX(Double BBoxMaxX) {
		this.BBoxMaxX = BBoxMaxX;
	}

	@Override
	public Double getBBoxMaxX() {
		return BBoxMaxX;
	}

	@Override
	public void setBBoxMaxY(Double BBoxMaxY) {
		this.BBoxMaxY = BBoxMaxY;
	}

	@Override
	public Double getBBoxMaxY() {
		return BBoxMaxY;
	}
}
