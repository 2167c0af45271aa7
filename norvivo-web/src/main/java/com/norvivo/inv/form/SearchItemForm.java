package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.ItemSearch;

/**
 * Form bean for item searches, holding the criteria plus facility, vendor, GL code and location
 * choices.
 */
public class SearchItemForm extends CoreActionForm{
	
	private ItemSearch itemSearch;
	private String facilityOptions;
	private String facilityName;
	private String vendorCode;
	private String glCodeOptions;
	private String locationOptions;
	
	/**
	 * Initializes the SearchItemForm properties.
	 */
	private void initialize() {
		// Only the criteria object is created; the option strings, facility name and vendor code
		// stay null until set.
		itemSearch = new ItemSearch();
	}

	/**
	 * Left empty, so search criteria persist between requests while the form stays in scope.
	 */
	@Override
	public void reset() {

	}
	
	
	/**
	 * @param itemSearch The itemSearch to set.
	 */
	public void setItemSearchCriteria(ItemSearch itemSearch) {
		this.itemSearch = itemSearch;
	}

	/**
	 * @return Returns the itemSearch.
	 */
	public ItemSearch getItemSearchCriteria() {
		return itemSearch;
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
	 * @param facilityName The facilityName to set.
	 */
	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	/**
	 * @return Returns the facilityName.
	 */
	public String getFacilityName() {
		return facilityName;
	}

	/**
	 * @param vendorCode The vendorCode to set.
	 */
	public void setVendorCode(String vendorCode) {
		this.vendorCode = vendorCode;
	}

	/**
	 * @return Returns the vendorCode.
	 */
	public String getVendorCode() {
		return vendorCode;
	}

	/**
	 * @param glCodeOptions The glCodeOptions to set.
	 */
	public void setGlCodeOptions(String glCodeOptions) {
		this.glCodeOptions = glCodeOptions;
	}

	/**
	 * @return Returns the glCodeOptions.
	 */
	public String getGlCodeOptions() {
		return glCodeOptions;
	}

	/**
	 * @param locationOptions The locationOptions to set.
	 */
	public void setLocationOptions(String locationOptions) {
		this.locationOptions = locationOptions;
	}

	/**
	 * @return Returns the locationOptions.
	 */
	public String getLocationOptions() {
		return locationOptions;
	}

	/**
	 * Constructor
	 */
	public SearchItemForm(){
		initialize();
	}
}
