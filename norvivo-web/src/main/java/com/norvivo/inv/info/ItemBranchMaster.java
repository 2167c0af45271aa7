/*
 * Holds one item-at-facility record: identifiers, description, buyer number, GL code, status,
 * three unit-of-measure codes, category and update stamp, followed by price, vendor, location,
 * unit descriptions and an attached list of item transactions. The constructor runs initDefaults,
 * so conversionFactor starts at 1 rather than 0. Setters for the core identifying and status
 * strings trim their input, while the remaining setters store exactly what they are given.
 * ItemBranchList holds these objects and finds one by getItemId.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ItemBranchMaster extends CoreInfo {
    /**
     * A Long, so it is null until set; ItemBranchList.findByItemId unboxes it, so that lookup
     * needs it set.
     */
    private Long itemId;
    private String itemCode;
    private String jdeItemCode;
    private String itemDescription;
    private String facilityCode;
    private Double buyerNumber;
    private String glCode;
    private String itemStatus;
    /**
     * The three unit-of-measure fields are short codes that read 0 until set; their text
     * descriptions are held separately in issueUomDesc and orderUomDesc.
     */
    private short stockUom;
    private short issueUom;
    private short orderUom;
    private String categoryCode;
    private StandardCalendar updatedDate;
    private String updatedBy;

    private String glCodeValue;
    /**
     * A long here, while the par level and item location classes hold price as a Double.
     */
    private long price;
    private String vendorId;
    private String locationDesc;
    private Integer shortItemCode;
    /**
     * location and glCodes are arrays kept by reference: the setter stores the caller's array and
     * the getter hands it back, so changes on either side show through.
     */
    private String[] location;
    private String purchaseUnitOfMeasure;
    private String issueUnitOfMeasure;
    private String vendorItemCode;

    /**
     * Set to 1 by initDefaults at construction, so an object that never receives
     * setConversionFactor carries 1 rather than 0.
     */
    private long conversionFactor;
    private String uomCode;
    private String relatedUom;
    private String[] glCodes;
    private String issueUomDesc;
    private String abcCode;

    // Container for the item transactions
    private ItemTransactionsList itemTransactionList;
    private String orderUomDesc;




    /**
     * Called only from the constructor; it sets conversionFactor and leaves every other field at
     * its Java default.
     */
    private void initDefaults() {
        conversionFactor = 1;
    }


    public ItemBranchMaster() {
        initDefaults();
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }


    public String getItemCode() {
        return itemCode;
    }


    public void setItemCode(String itemCode) {
        // Null passes through; any other value is stored trimmed, so '  A100 ' is kept as 'A100'.
        // The same rule holds in the setters for jdeItemCode, itemDescription, facilityCode,
        // glCode, itemStatus, categoryCode and updatedBy.
        this.itemCode = itemCode == null ? null : itemCode.trim();
    }


    public String getJdeItemCode() {
        return jdeItemCode;
    }


    public void setJdeItemCode(String jdeItemCode) {
        this.jdeItemCode = jdeItemCode == null ? null : jdeItemCode.trim();
    }


    public String getItemDescription() {
        return itemDescription;
    }


    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription == null ? null : itemDescription.trim();
    }


    public String getFacilityCode() {
        return facilityCode;
    }


    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode == null ? null : facilityCode.trim();
    }


    public Double getBuyerNumber() {
        return buyerNumber;
    }


    public void setBuyerNumber(Double buyerNumber) {
        this.buyerNumber = buyerNumber;
    }


    public String getGlCode() {
        return glCode;
    }


    public void setGlCode(String glCode) {
        this.glCode = glCode == null ? null : glCode.trim();
    }


    public String getItemStatus() {
        return itemStatus;
    }


    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus == null ? null : itemStatus.trim();
    }


    public short getStockUom() {
        return stockUom;
    }


    public void setStockUom(short stockUom) {
        this.stockUom = stockUom;
    }


    public short getIssueUom() {
        return issueUom;
    }


    public void setIssueUom(short issueUom) {
        this.issueUom = issueUom;
    }


    public short getOrderUom() {
        return orderUom;
    }


    public void setOrderUom(short orderUom) {
        this.orderUom = orderUom;
    }


    public String getCategoryCode() {
        return categoryCode;
    }


    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode == null ? null : categoryCode.trim();
    }



    public StandardCalendar getUpdatedDate() {
        return updatedDate;
    }


    public void setUpdatedDate(StandardCalendar updatedDate) {
        this.updatedDate = updatedDate;
    }


    public String getUpdatedBy() {
        return updatedBy;
    }


    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy == null ? null : updatedBy.trim();
    }


    /**
     * Unlike glCode, this value is stored without trimming.
     */
    public void setGlCodeValue(String glCodeValue) {
        this.glCodeValue = glCodeValue;
    }


    public String getGlCodeValue() {
        return glCodeValue;
    }


    public void setPrice(long price) {
        this.price = price;
    }


    public long getPrice() {
        return price;
    }


    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }


    public String getVendorId() {
        return vendorId;
    }


    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }


    public String getLocationDesc() {
        return locationDesc;
    }


    public void setShortItemCode(Integer shortItemCode) {
        this.shortItemCode = shortItemCode;
    }


    public Integer getShortItemCode() {
        return shortItemCode;
    }


    public void setLocation(String[] location) {
        this.location = location;
    }


    public String[] getLocation() {
        return location;
    }

    public void setPurchaseUnitOfMeasure(String purchaseUnitOfMeasure) {
        this.purchaseUnitOfMeasure = purchaseUnitOfMeasure;
    }


    public String getPurchaseUnitOfMeasure() {
        return purchaseUnitOfMeasure;
    }


    public void setIssueUnitOfMeasure(String issueUnitOfMeasure) {
        this.issueUnitOfMeasure = issueUnitOfMeasure;
    }


    public String getIssueUnitOfMeasure() {
        return issueUnitOfMeasure;
    }


    public void setVendorItemCode(String vendorItemCode) {
        this.vendorItemCode = vendorItemCode;
    }


    public String getVendorItemCode() {
        return vendorItemCode;
    }


    /**
     * Stored as given with no check, so it can replace the default of 1 with 0 or a negative
     * value.
     */
    public void setConversionFactor(long conversionFactor) {
        this.conversionFactor = conversionFactor;
    }


    public long getConversionFactor() {
        return conversionFactor;
    }


    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }


    public String getUomCode() {
        return uomCode;
    }


    public void setRelatedUom(String relatedUom) {
        this.relatedUom = relatedUom;
    }


    public String getRelatedUom() {
        return relatedUom;
    }


    public void setGlCodes(String[] glCodes) {
        this.glCodes = glCodes;
    }


    public String[] getGlCodes() {
        return glCodes;
    }


    public void setIssueUomDesc(String issueUomDesc) {
        this.issueUomDesc = issueUomDesc;
    }


    public String getIssueUomDesc() {
        return issueUomDesc;
    }


    public void setAbcCode(String abcCode) {
        this.abcCode = abcCode;
    }


    public String getAbcCode() {
        return abcCode;
    }


    /**
     * The list is null until set; the getter returns the same list object, so edits through it
     * change this record's transactions.
     */
    public void setItemTransactionList(ItemTransactionsList itemTransactionList) {
        this.itemTransactionList = itemTransactionList;
    }


    public ItemTransactionsList getItemTransactionList() {
        return itemTransactionList;
    }


    public void setOrderUomDesc(String uom2desc) {
        this.orderUomDesc = uom2desc;
    }


    public String getOrderUomDesc() {
        return orderUomDesc;
    }


    /**
     * Returns the fully qualified class name as the key string.
     */
    public static String getSessionKey() {
        return ItemBranchMaster.class.getName();
    }
}
