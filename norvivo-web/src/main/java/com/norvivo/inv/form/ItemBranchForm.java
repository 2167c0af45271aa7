package com.norvivo.inv.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.erp.inv.info.ErpItemMasterInfo;
import com.norvivo.inv.info.GlCodesList;
import com.norvivo.inv.info.ItemBranchMaster;
import com.norvivo.inv.info.ItemLocationInfo;
import com.norvivo.inv.info.ItemLocationsList;
import com.norvivo.inv.info.LocationsList;
import com.norvivo.inv.info.ParLevelInfo;
import com.norvivo.inv.info.UomConversionInfo;

/**
 * Form bean for editing an item at a branch, with its locations, UOM conversion, par level, GL
 * codes and option strings for the page.
 */
public class ItemBranchForm extends CoreActionForm{
	
	private ErpItemMasterInfo jdeItemInfo;
	private ItemBranchMaster itemInfo;
	private ItemLocationInfo itemLocationInfo;
	private ItemLocationsList itemLocationList;
	private UomConversionInfo uomInfo;
	private ParLevelInfo parInfo;
	private GlCodesList glCodes; 
	private String glCodesOptions;
	private String stockUomOptions;
	private String orderUomOptions;
	private String issueUomOptions;
	private String locationsOptions;
	private String facilityOptions;
	private LocationsList locationsList;
	/**
	 * When true, the page adds a new item location instead of editing an existing one.
	 */
	private boolean addItemLocationFlag; // used to add new item locations...
	private String facilityName;
	
	/**
	 * Constructor
	 */
	public ItemBranchForm(){
		initialize();
	}
	
	/**
	 * Initializes the ItemBranchForm properties.
	 */
	private void initialize() {
		// Every nested object and option string starts non-null, so the page and request binding
		// can read or fill nested properties before an action populates them.
		jdeItemInfo = new ErpItemMasterInfo();
		itemInfo = new ItemBranchMaster();
		itemLocationInfo = new ItemLocationInfo();
		itemLocationList = new ItemLocationsList();
		uomInfo = new UomConversionInfo();
		parInfo = new ParLevelInfo();
		glCodes = new GlCodesList();
		// Option strings start empty rather than null, so rendering them before they are filled
		// prints nothing.
		glCodesOptions = new  String();
		stockUomOptions = new String();
		orderUomOptions = new String();
		issueUomOptions = new String();
		locationsOptions = new String();
		facilityOptions = new String();
		locationsList = new LocationsList();
	}
	
	/**
	 * Left empty, so the nested objects and flag keep their values between requests while the form
	 * stays in scope; an action must clear addItemLocationFlag itself.
	 */
	@Override
	public void reset() {

	}

	/**
	 * @param itemInfo The itemInfo to set.
	 */
	public void setItemInfo(ItemBranchMaster itemInfo) {
		this.itemInfo = itemInfo;
	}

	/**
	 * @return Returns the itemInfo.
	 */
	public ItemBranchMaster getItemInfo() {
		return itemInfo;
	}

	/**
	 * @param itemLocationInfo The itemLocationInfo to set.
	 */
	public void setItemLocationInfo(ItemLocationInfo itemLocationInfo) {
		this.itemLocationInfo = itemLocationInfo;
	}

	/**
	 * @return Returns the itemLocationInfo.
	 */
	public ItemLocationInfo getItemLocationInfo() {
		return itemLocationInfo;
	}

	/**
	 * @param uomInfo The uomInfo to set.
	 */
	public void setUomInfo(UomConversionInfo uomInfo) {
		this.uomInfo = uomInfo;
	}

	/**
	 * @return Returns the uomInfo.
	 */
	public UomConversionInfo getUomInfo() {
		return uomInfo;
	}

	/**
	 * @param glCodes The glCodes to set.
	 */
	public void setGlCodes(GlCodesList glCodes) {
		this.glCodes = glCodes;
	}

	/**
	 * @return Returns the glCodes.
	 */
	public GlCodesList getGlCodes() {
		return glCodes;
	}

	/**
	 * @param glCodesOptions The glCodesOptions to set.
	 */
	public void setGlCodesOptions(String glCodesOptions) {
		this.glCodesOptions = glCodesOptions;
	}

	/**
	 * @return Returns the glCodesOptions.
	 */
	public String getGlCodesOptions() {
		return glCodesOptions;
	}

	/**
	 * @param locationsOptions The locationsOptions to set.
	 */
	public void setLocationsOptions(String locationsOptions) {
		this.locationsOptions = locationsOptions;
	}

	/**
	 * @return Returns the locationsOptions.
	 */
	public String getLocationsOptions() {
		return locationsOptions;
	}

	/**
	 * @param stockUomOptions The stockUomOptions to set.
	 */
	public void setStockUomOptions(String stockUomOptions) {
		this.stockUomOptions = stockUomOptions;
	}

	/**
	 * @return Returns the stockUomOptions.
	 */
	public String getStockUomOptions() {
		return stockUomOptions;
	}

	/**
	 * @param orderUomOptions The orderUomOptions to set.
	 */
	public void setOrderUomOptions(String orderUomOptions) {
		this.orderUomOptions = orderUomOptions;
	}

	/**
	 * @return Returns the orderUomOptions.
	 */
	public String getOrderUomOptions() {
		return orderUomOptions;
	}

	/**
	 * @param issueUomOptions The issueUomOptions to set.
	 */
	public void setIssueUomOptions(String issueUomOptions) {
		this.issueUomOptions = issueUomOptions;
	}

	/**
	 * @return Returns the issueUomOptions.
	 */
	public String getIssueUomOptions() {
		return issueUomOptions;
	}

	/**
	 * @param locationsList The locationsList to set.
	 */
	public void setLocationsList(LocationsList locationsList) {
		this.locationsList = locationsList;
	}

	/**
	 * @return Returns the locationsList.
	 */
	public LocationsList getLocationsList() {
		return locationsList;
	}

	/**
	 * @param itemLocationList The itemLocationList to set.
	 */
	public void setItemLocationList(ItemLocationsList itemLocationList) {
		this.itemLocationList = itemLocationList;
	}

	/**
	 * @return Returns the itemLocationList.
	 */
	public ItemLocationsList getItemLocationList() {
		return itemLocationList;
	}

	/**
	 * @param addItemLocationFlag The addItemLocationFlag to set.
	 */
	public void setAddItemLocationFlag(boolean addItemLocationFlag) {
		this.addItemLocationFlag = addItemLocationFlag;
	}

	/**
	 * @return Returns the addItemLocationFlag.
	 */
	public boolean getAddItemLocationFlag() {
		return addItemLocationFlag;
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
	 * @param jdeItemInfo The jdeItemInfo to set.
	 */
	public void setJdeItemInfo(ErpItemMasterInfo jdeItemInfo) {
		this.jdeItemInfo = jdeItemInfo;
	}

	/**
	 * @return Returns the jdeItemInfo.
	 */
	public ErpItemMasterInfo getJdeItemInfo() {
		return jdeItemInfo;
	}

	/**
	 * @param parInfo The parInfo to set.
	 */
	public void setParInfo(ParLevelInfo parInfo) {
		this.parInfo = parInfo;
	}

	/**
	 * @return Returns the parInfo.
	 */
	public ParLevelInfo getParInfo() {
		return parInfo;
	}

	
	
}
