package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.inv.info.FacilityParLevelList;
import com.norvivo.inv.info.ItemLocationsList;
import com.norvivo.inv.info.ItemTransactionSearch;

/**
 * Form bean for reports, holding the facility par level list, the count sheet items for a location
 * and the transaction search criteria.
 */
public class ReportForm extends CoreActionForm{
	
	private FacilityParLevelList facilityParLevelList;
	private String facilityCode;
	private String facilityOptions;
	
	/**
	 * Defaults to zero until set.
	 */
	private int locationId;
	private ItemLocationsList countSheetItemsList;
	private ItemTransactionSearch transactionSearch;
	
	/**
	 * Initializes the ReportForm properties.
	 */
	private void initialize() {
		// Only the search criteria object is created; both lists and facilityOptions stay null
		// until an action fills them, so pages must handle null.
		transactionSearch = new ItemTransactionSearch();
	}

	/**
	 * Left empty, so report criteria persist between requests while the form stays in scope.
	 */
	@Override
	public void reset() {

	}
	
	
	/**
	 * @param facParLevelList The facilityParLevelList to set.
	 */
	public void setFacilityParLevelList(FacilityParLevelList facParLevelList) {
		this.facilityParLevelList = facParLevelList;
	}

	/**
	 * @return Returns the facilityParLevelList.
	 */
	public FacilityParLevelList getFacParLevelList() {
		return facilityParLevelList;
	}

	/**
	 * @param countSheetItemsList The countSheetItemsList to set.
	 */
	public void setCountSheetItemsList(ItemLocationsList countSheetItemsList) {
		this.countSheetItemsList = countSheetItemsList;
	}

	/**
	 * @return Returns the countSheetItemsList.
	 */
	public ItemLocationsList getCountSheetItemsList() {
		return countSheetItemsList;
	}

	/**
	 * @param facilityCode The facilityCode to set.
	 */
	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}

	/**
	 * @return Returns the facilityCode.
	 */
	public String getFacilityCode() {
		return facilityCode;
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
	 * @param locationId The locationId to set.
	 */
	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	/**
	 * @return Returns the locationId.
	 */
	public int getLocationId() {
		return locationId;
	}

	/**
	 * @param transactionSearch The transactionSearch to set.
	 */
	public void setTransactionSearch(ItemTransactionSearch transactionSearch) {
		this.transactionSearch = transactionSearch;
	}

	/**
	 * @return Returns the transactionSearch.
	 */
	public ItemTransactionSearch getTransactionSearch() {
		return transactionSearch;
	}

	
	
	
	/**
	 * Constructor
	 */
	public ReportForm(){
		initialize();
	}
}
