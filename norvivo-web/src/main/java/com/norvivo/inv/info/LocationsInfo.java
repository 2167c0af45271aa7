/*
 * A bean with an int id, a description, a type code and update details; every setter stores its
 * argument unchanged.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * LocationsInfo.java  JavaBean object to represent a location.
 */
public class LocationsInfo extends CoreInfo {
	
	/**
	 * A primitive int, so an unset id is 0; LocationsList.findByLocationId compares it with ==.
	 */
	private int locationId;
	private String locationDescription;
	/**
	 * LocationsList calls equalsIgnoreCase on this value, so a stored null type makes its type
	 * lookups throw.
	 */
	private String locationType;
	private String updatedBy;
	private StandardCalendar updatedDate;
	
	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}
	public int getLocationId() {
		return this.locationId;
	}
	
	public void setLocationDescription(String locationDesc) {
		this.locationDescription = locationDesc;
	}
	public String getLocationDescription() {
		return this.locationDescription;
	}
	
	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}
	public String getLocationType() {
		return this.locationType;
	}
	
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public String getUpdatedBy() {
		return this.updatedBy;
	}
	
    public void setUpdatedDate(StandardCalendar date) {
		this.updatedDate = date;
	}
	
	public StandardCalendar getUpdatedDate() {
		return this.updatedDate;
	}

}
