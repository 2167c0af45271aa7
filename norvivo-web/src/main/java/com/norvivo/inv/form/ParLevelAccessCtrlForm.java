package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.ParLevelAccessCtrlInfo;

/**
 * Form bean holding one par level access control entry and the facility choices offered to the
 * page.
 */
public class ParLevelAccessCtrlForm extends CoreActionForm{

	private ParLevelAccessCtrlInfo parAccessCtrlInfo;
	private String facilityOptions;
	
	/**
	 * Constructor
	 */
	public ParLevelAccessCtrlForm(){
		initialize();
	}
	
	/**
	 * Initializes the ParLevelAccessCtrlForm properties.
	 */
	private void initialize() {
		// Only the info object is created; facilityOptions stays null until an action sets it.
		parAccessCtrlInfo = new ParLevelAccessCtrlInfo();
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
	 * @param parAccessCtrlInfo The parAccessCtrlInfo to set.
	 */
	public void setParAccessCtrlInfo(ParLevelAccessCtrlInfo parAccessCtrlInfo) {
		this.parAccessCtrlInfo = parAccessCtrlInfo;
	}

	/**
	 * @return Returns the parAccessCtrlInfo.
	 */
	public ParLevelAccessCtrlInfo getParAccessCtrlInfo() {
		return parAccessCtrlInfo;
	}

	
	
}
