package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

/**
 * Item Transaction Search form.
 */
public class ItemTransactionSearch extends CoreSearchInfo {
    
    /**
     * Session attribute key for a stored search; it is the fully qualified class name.
     */
    public static String getSessionKey(){
		return ItemTransactionSearch.class.getName();
	}
	
	private Long transactionId;
	private Long itemId;
	private String ittFacilitynumberhome;
	/**
	 * Integer wrapper, so null means no location filter, unlike the int location in
	 * ItemTransactionInfo.
	 */
	private Integer location;
	private String transactionType;
	private String itemDescription;
	/**
	 * The date range is stored unchecked; either end may be null.
	 */
	private StandardCalendar fromDate;
	private StandardCalendar toDate;
	private String facilityCode;
	/**
	 * Raw List of transaction types. It is separate from the single transactionType field, and
	 * nothing here keeps the two consistent.
	 */
	private List transactionTypeList;
    
    
	/**
	 * @param id the transactionId to set
	 */
	public void setTransactionId(Long id) {
		this.transactionId = id;
	}
	/**
	 * @return the transactionId
	 */
	public Long getTransactionId() {
		return this.transactionId;
	}
	/**
	 * @param id the itemId to set
	 */
	public void setItemId(Long id) {
		this.itemId = id;
	}
	/**
	 * @return the itemId
	 */
	public Long getItemId() {
		return this.itemId;
	}
	/**
	 * @param name the ittFacilitynumberhome to set
	 */
	public void setIttFacilitynumberhome(String name) {
		this.ittFacilitynumberhome = name;
	}
	/**
	 * @return the ittFacilitynumberhome
	 */
	public String getIttFacilitynumberhome() {
		return this.ittFacilitynumberhome;
	}
	/**
	 * @param location the location to set
	 */
	public void setLocation(Integer location) {
		this.location = location;
	}
	/**
	 * @return the location
	 */
	public Integer getLocation() {
		return this.location;
	}
	/**
	 * @param transactionType the transactionType to set
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	/**
	 * @return the transactionType
	 */
	public String getTransactionType() {
		return this.transactionType;
	}
	
	/**
	 * @param itemDescription the itemDescription to set
	 */
	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}
	/**
	 * @return the itemDescription
	 */
	public String getItemDescription() {
		return this.itemDescription;
	}
	
	
	public void setFromDate(StandardCalendar date) {
		this.fromDate = date;
	}
	public StandardCalendar getFromDate() {
		return this.fromDate;
	}
	
	public void setToDate(StandardCalendar date) {
		this.toDate = date;
	}
	public StandardCalendar getToDate() {
		return this.toDate;
	}
	
	/**
	 * @param facilityCode the facilityCode to set
	 */
	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}
	/**
	 * @return the facilityCode
	 */
	public String getFacilityCode() {
		return this.facilityCode;
	}
	
	/**
	 * @param transactionTypeList the transactionTypeList to set
	 */
	public void setTransactionTypeList(List transactionTypeList) {
		this.transactionTypeList = transactionTypeList;
	}
	/**
	 * @return the transactionTypeList
	 */
	public List getTransactionTypeList() {
		return this.transactionTypeList;
	}
}
