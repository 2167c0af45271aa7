package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

/**
 * This is the search info for Items.<br><br>
 */
public class ItemSearch extends CoreSearchInfo {
	
	private String itemCode;
	private String vendorItemCode;
	private String jdeItemCode;
	private String itemDescription;
	private String vendorId;
	private String facilityCode;
	private Long itemId;
	private String glCode;
	/**
	 * Held as a String, not a boolean, so null means no filter was set rather than false.
	 */
	private String onlyJdeItems;
	private String stLocation;
	/**
	 * A single short code; shortItemCodeList holds a set of them, and the two fields are set
	 * independently.
	 */
	private Long shortItemCode;
	/**
	 * Raw List, so nothing checks what element type is stored.
	 */
	private List shortItemCodeList;
	/**
	 * fromDate and toDate are stored as given; nothing here checks that fromDate is before toDate
	 * or that either is set.
	 */
	private StandardCalendar fromDate;
	private StandardCalendar toDate;
	
	/**
	 * Session attribute key for a stored search; it is the fully qualified class name, so it is
	 * unique per class and stable across instances.
	 */
	public static String getSessionKey(){
		return ItemSearch.class.getName();
	}
    
    /**
     * The constructor runs the superclass constructor before init, so the cleared fields are not
     * reset by anything the superclass constructor does afterwards.
     */
    public ItemSearch() {
		super();
		this.init();
	}
	
	/**
	 * Clears the text criteria and shortItemCode to null. itemId, glCode, shortItemCodeList and
	 * the dates are not touched here and keep their Java defaults of null.
	 */
	private void init() {
		this.setItemCode(null);
		this.setVendorItemCode(null);
		this.setJdeItemCode(null);
		this.setItemDescription(null);
		this.setVendorId(null);
		this.setFacilityCode(null);
		this.setOnlyJdeItems(null);
		this.setStLocation(null);
		this.setShortItemCode(null);
		
	}

	/**
	 * @param itemCode the itemCode to set
	 */
	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	/**
	 * @return the itemCode
	 */
	public String getItemCode() {
		return this.itemCode;
	}

	/**
	 * @param itemDesc the itemDescription to set
	 */
	public void setItemDescription(String itemDesc) {
		this.itemDescription = itemDesc;
	}

	/**
	 * @return the itemDescription
	 */
	public String getItemDescription() {
		return this.itemDescription;
	}

	/**
	 * @param vendorId the vendorId to set
	 */
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * @return the vendorId
	 */
	public String getVendorId() {
		return this.vendorId;
	}
	
	/**
	 * Registers a converter for ItemSearch arrays only once; the lookup check stops a second
	 * registration replacing the first. Nothing in this class calls it.
	 */
	private void register(){
		if (CoreConvertUtils.lookup(ItemSearch[].class) == null) {
			CoreConvertUtils.register(new CoreConverter(), ItemSearch[].class);
		}
	}

	/**
	 * @param facilityName the facilityCode to set
	 */
	public void setFacilityCode(String facilityName) {
		this.facilityCode = facilityName;
	}

	/**
	 * @return the facilityCode
	 */
	public String getFacilityCode() {
		return this.facilityCode;
	}

	/**
	 * @param itemId the ItemId to set
	 */
	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the ItemId
	 */
	public Long getItemId() {
		return this.itemId;
	}

	

	/**
	 * @param glCode the GlCode to set
	 */
	public void setGlCode(String glCode) {
		this.glCode = glCode;
	}

	/**
	 * @return the GlCode
	 */
	public String getGlCode() {
		return this.glCode;
	}

	public void setJdeItemCode(String jdeItemCode) {
	        this.jdeItemCode = jdeItemCode;
	}

	/**
	 * @return the jdeItemCode
	 */
	 public String getJdeItemCode() {
	        return this.jdeItemCode;
	 }

	 /**
	 * @param onlyJdeItems the onlyJdeItems to set
	 */
	 public void setOnlyJdeItems(String onlyJdeItems) {
		 this.onlyJdeItems = onlyJdeItems;
	 }

	 /**
	 * @return the onlyJdeItems
	 */
	 public String getOnlyJdeItems() {
		 return this.onlyJdeItems;
	 }

	/**
	 * @param stLocation the stLocation to set
	 */
	public void setStLocation(String stLocation) {
		this.stLocation = stLocation;
	}

	/**
	 * @return the stLocation
	 */
	public String getStLocation() {
		return this.stLocation;
	}

	/**
	 * @param vendorItemCode the vendorItemCode to set
	 */
	public void setVendorItemCode(String vendorItemCode) {
		this.vendorItemCode = vendorItemCode;
	}

	/**
	 * @return the vendorItemCode
	 */
	public String getVendorItemCode() {
		return this.vendorItemCode;
	}

	public void setShortItemCode(Long shortItemCode) {
		this.shortItemCode = shortItemCode;
	}

	/**
	 * @return the shortItemCode
	 */
	public Long getShortItemCode() {
		return this.shortItemCode;
	}

	/**
	 * @param shortItemCodeList the shortItemCodeList to set
	 */
	public void setShortItemCodeList(List shortItemCodeList) {
		this.shortItemCodeList = shortItemCodeList;
	}

	/**
	 * @return the shortItemCodeList
	 */
	public List getShortItemCodeList() {
		return this.shortItemCodeList;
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
	
	
}
