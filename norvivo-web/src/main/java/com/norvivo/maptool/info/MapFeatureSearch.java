/*
 * Holds the criteria for looking up map features: a map feature identifier, the facility, a layer
 * identifier and name, a feature id and a facility location, each null after construction. Setters
 * accept null, and facility and facilityLocation are kept as the caller's own objects, so later
 * changes to those objects show through this search.
 */
package com.norvivo.maptool.info;

import com.norvivo.maptool.domain.FacilityLocation;
import com.norvivo.maptool.domain.MapFacility;

/**
 * Unlike MapFeatureInfo, this class extends nothing and has no popup, URL or coordinate fields, so
 * it carries only properties that identify a feature.
 */
public class MapFeatureSearch {
	private Integer mapFeatureId;
	private MapFacility facility;
	private Integer mapLayerId;
	private String mapLayerName;
	private String featureId;
	private FacilityLocation facilityLocation;

	private void initFields() {
		mapFeatureId = null;
		facility = null;
		mapLayerId = null;
		mapLayerName = null;
		featureId = null;
		facilityLocation = null;
	}

	public MapFeatureSearch() {
		super();

		initFields();

		setMapFeatureId(null);
		setFacility(null);
		setMapLayerId(null);
		setMapLayerName(null);
		setFeatureId(null);
		setFacilityLocation(null);
	}

	public Integer getMapFeatureId() {
		return mapFeatureId;
	}

	public void setMapFeatureId(Integer p_ointMapFeatureId) {
		this.mapFeatureId = p_ointMapFeatureId;
	}

	public MapFacility getFacility() {
		return facility;
	}

	public void setFacility(MapFacility p_oFacility) {
		this.facility = p_oFacility;
	}

	public Integer getMapLayerId() {
		return mapLayerId;
	}

	public void setMapLayerId(Integer p_ointMapLayerId) {
		this.mapLayerId = p_ointMapLayerId;
	}

	public String getMapLayerName() {
		return mapLayerName;
	}

	public void setMapLayerName(String p_strMapLayerName) {
		this.mapLayerName = p_strMapLayerName;
	}

	public String getFeatureId() {
		return featureId;
	}

	public void setFeatureId(String p_strFeatureId) {
		this.featureId = p_strFeatureId;
	}

	public FacilityLocation getFacilityLocation() {
		return facilityLocation;
	}

	public void setFacilityLocation(FacilityLocation p_oFacilityLocation) {
		this.facilityLocation = p_oFacilityLocation;
	}
}
