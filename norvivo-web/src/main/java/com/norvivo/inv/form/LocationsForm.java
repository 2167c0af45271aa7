package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.LocationsInfo;

/**
 * Form bean holding one location and the facility choices for the locations page.
 */
public class LocationsForm extends CoreActionForm{

	private LocationsInfo locationsInfo;
	private String facilityOptions;
	
	/**
	 * Constructor
	 */
	public LocationsForm(){
		initialize();
	}
	
	/**
	 * Initializes the LocationsForm properties.
	 */
	private void initialize() {
		// Only the info object is created; facilityOptions stays null until an action sets it.
		locationsInfo = new LocationsInfo();
	}
	
	/**
	 * Left empty, so values persist between requests while the form stays in scope.
	 */
	@Override
	public void reset() {

	}

	/**
	 * @param facilityOptions The facilityOptions to set.
	 */
	public void setFacilityOptions(String facilityOptions) {
		this.facilityOptions = facilityOptions;
	}

	/**
	 * @return Returns the facilityOptions.
	 */
	public String getFacilityOptions() {
		return facilityOptions;
	}

	/**
	 * @param locationsInfo The locationsInfo to set.
	 */
	public void setLocationsInfo(LocationsInfo locationsInfo) {
		this.locationsInfo = locationsInfo;
	}

	/**
	 * @return Returns the locationsInfo.
	 */
	public LocationsInfo getLocationsInfo() {
		return locationsInfo;
	}

	
	
	
}
