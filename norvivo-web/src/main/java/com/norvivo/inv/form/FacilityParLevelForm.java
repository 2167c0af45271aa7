package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.FacilityParLevelInfo;

/**
 * Form bean holding one facility par level entry and the facility choices offered to the page.
 */
public class FacilityParLevelForm extends CoreActionForm{

	private FacilityParLevelInfo facilityParInfo;
	private String facilityOptions;
	
	/**
	 * Constructor
	 */
	public FacilityParLevelForm(){
		initialize();
	}
	
	/**
	 * Initializes the FacilityParLevelForm properties.
	 */
	private void initialize() {
		// The info object is created up front so nested property binding has a target;
		// facilityOptions stays null until set.
		facilityParInfo = new FacilityParLevelInfo();
	}
	
	/**
	 * Left empty, so values persist between requests while the form stays in scope.
	 */
	@Override
	public void reset() {

	}

	/**
	 * @param parInfo The facilityParInfo to set.
	 */
	public void setFacilityParLevelInfo(FacilityParLevelInfo parInfo) {
		this.facilityParInfo = parInfo;
	}

	/**
	 * @return Returns the facilityParInfo.
	 */
	public FacilityParLevelInfo getFacilityParLevelInfo() {
		return facilityParInfo;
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
}
