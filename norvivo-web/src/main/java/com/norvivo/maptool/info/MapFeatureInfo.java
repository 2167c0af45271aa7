/*
 * Mutable bean for one feature on a map layer: its identifiers, the facility and facility location
 * it belongs to, popup text, a URL and a central point given as longitude and latitude. The
 * no-argument constructor leaves all eleven fields null; the copy constructor starts from that
 * state and then takes eight properties from any MapFeature through its getters. No setter checks
 * its argument, so any field may be null and the coordinates are not range-checked.
 */
package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.maptool.domain.FacilityLocation;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.domain.MapFeature;

import java.net.URL;

public class MapFeatureInfo
extends CoreInfo
implements MapFeature {
	private static final long serialVersionUID = 201107011127L;

	/**
	 * MapFeatureList.findByMapFeatureId calls equals on this value for each element it reaches
	 * before a match, so features placed in that list need this identifier set before that search
	 * runs.
	 */
	private Integer mapFeatureId;
	private MapFacility facility;
	private Integer mapLayerId;
	private String mapLayerName;
	private String mapLayerSrsName;
	private String featureId;
	private FacilityLocation facilityLocation;
	private String popupText;
	private URL url;
	private Double centralPointLongitude;
	private Double centralPointLatitude;

	private void initFields() {
		mapFeatureId = null;
		facility = null;
		mapLayerId = null;
		mapLayerName = null;
		mapLayerSrsName = null;
		featureId = null;
		facilityLocation = null;
		popupText = null;
		url = null;
		centralPointLongitude = null;
		centralPointLatitude = null;
	}

	public MapFeatureInfo() {
		super();

		initFields();

		setMapFeatureId(null);
		setFacility(null);
		setMapLayerId(null);
		setMapLayerName(null);
		setFeatureId(null);
		setFacilityLocation(null);
		setPopupText(null);
		setUrl(null);
		setCentralPointLongitude(null);
		setCentralPointLatitude(null);
	}

	/**
	 * The copy never carries mapFeatureId, mapLayerId or mapLayerSrsName, which stay null from
	 * this(). facility and facilityLocation are copied as references, so the copy and the source
	 * share those objects, and a change made through one is seen through the other.
	 */
	public MapFeatureInfo(MapFeature p_oMapFeature) {
		this();

		// A null source gives the same all-null instance as the no-argument constructor.
		if (p_oMapFeature == null) {
			return;
		}

		setFacility(p_oMapFeature.getFacility());
		setMapLayerName(p_oMapFeature.getMapLayerName());
		setFeatureId(p_oMapFeature.getFeatureId());
		setFacilityLocation(p_oMapFeature.getFacilityLocation());
		setPopupText(p_oMapFeature.getPopupText());
		setUrl(p_oMapFeature.getUrl());
		setCentralPointLongitude(p_oMapFeature.getCentralPointLongitude());
		setCentralPointLatitude(p_oMapFeature.getCentralPointLatitude());
	}

	@Override
	public Integer getMapFeatureId() {
		return mapFeatureId;
	}

	@Override
	public void setMapFeatureId(Integer p_ointMapFeatureId) {
		this.mapFeatureId = p_ointMapFeatureId;
	}

	@Override
	public MapFacility getFacility() {
		return facility;
	}

	@Override
	public void setFacility(MapFacility p_oFacility) {
		this.facility = p_oFacility;
	}

	public Integer getMapLayerId() {
		return mapLayerId;
	}

	public void setMapLayerId(Integer p_ointMapLayerId) {
		this.mapLayerId = p_ointMapLayerId;
	}

	@Override
	public String getMapLayerName() {
		return mapLayerName;
	}

	@Override
	public void setMapLayerName(String p_strMapLayerName) {
		this.mapLayerName = p_strMapLayerName;
	}

	public String getMapLayerSrsName() {
		return mapLayerSrsName;
	}

	public void setMapLayerSrsName(String mapLayerSrsName) {
		this.mapLayerSrsName = mapLayerSrsName;
	}

	@Override
	public String getFeatureId() {
		return featureId;
	}

	@Override
	public void setFeatureId(String p_strFeatureId) {
		this.featureId = p_strFeatureId;
	}

	@Override
	public FacilityLocation getFacilityLocation() {
		return facilityLocation;
	}

	@Override
	public void setFacilityLocation(FacilityLocation p_oFacilityLocation) {
		this.facilityLocation = p_oFacilityLocation;
	}

	@Override
	public String getPopupText() {
		return popupText;
	}

	@Override
	public void setPopupText(String p_strPopupText) {
		this.popupText = p_strPopupText;
	}

	@Override
	public URL getUrl() {
		return url;
	}

	@Override
	public void setUrl(URL p_oUrl) {
		this.url = p_oUrl;
	}

	@Override
	public Double getCentralPointLongitude() {
		return centralPointLongitude;
	}

	@Override
	public void setCentralPointLongitude(Double p_odblCentralPointLongitude) {
		this.centralPointLongitude = p_odblCentralPointLongitude;
	}

	@Override
	public Double getCentralPointLatitude() {
		return centralPointLatitude;
	}

	@Override
	public void setCentralPointLatitude(Double p_odblCentralPointLatitude) {
		this.centralPointLatitude = p_odblCentralPointLatitude;
	}
}
