package com.norvivo.inv.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Vendor Item information.
 */
public class VendorItemInfo {

    /**
     * Primitive id, so it defaults to 0 when never set.
     */
    private int vendorItemId;
    private StandardCalendar startDate;
    /**
     * The vendor id is a String, while the vendor item id above is an int.
     */
    private String vendorId;
    private String vendorItemCode;
    private String itemDescription;
    private String vendorItemCategory;
    private String vendorUom;
    /**
     * The quantity and unit cost are whole-number longs. Any unit or scale for the cost is set by
     * the code that fills it in, not here.
     */
    private long quantity;
    private long unitCost;
    /**
     * Stored as a String, and stored as given without any format check.
     */
    private String upcNumber;
    private String industryCommodityCode;

    /**
     * Constructor
     */
    public VendorItemInfo() {
    }

    /**
     * Set vendorItem ID
     * @param venId, vendoritem ID.
     */
    public void setVendorItemId(int venId) {
        // The only setter here without the this. prefix. The name venId does not clash with the
        // field, so the plain assignment still sets the field.
        vendorItemId = venId;
    }

    /**
     * Get vendorItem ID
     * @return vendorItemId, the vendor item ID.
     */
    public int getVendorItemId() {
        return vendorItemId;
    }

    /**
     * Set start date.
     * @param startDate, start date.
     */
    public void setStartDate(StandardCalendar startDate) {
        this.startDate = startDate;
    }

    /**
     * Get the vendor start date.
     * @return startDate, start date.
     */
    public StandardCalendar getStartDate() {
        return startDate;
    }

    /**
     * Set vendor ID
     * @param vendorId, vendor ID.
     */
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Get vendor ID
     * @return vendorId, vendor ID.
     */
    public String getVendorId() {
        return this.vendorId;
    }

    /**
     * Set vendor item code.
     * @param vendorItemCode, vendor item code.
     */
    public void setVendorItemCode(String vendorItemCode) {
        this.vendorItemCode = vendorItemCode;
    }

    /**
     * Get vendor item code.
     * @return vendorItemCode, vendor item code.
     */
    public String getVendorItemCode() {
        return vendorItemCode;
    }

    /**
     * Set item description.
     * @param itemDescription, item description.
     */
    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    /**
     * Get item description.
     * @return itemDescription, item description.
     */
    public String getItemDescription() {
        return itemDescription;
    }

    /**
     * Set vendor item category.
     * @param vendorItemCategory, vendor item category.
     */
    public void setVendorItemCategory(String vendorItemCategory) {
        this.vendorItemCategory = vendorItemCategory;
    }

    /**
     * Get vendor item category.
     * @return vendorItemCategory, vendor item category.
     */
    public String getVendorItemCategory() {
        return vendorItemCategory;
    }

    /**
     * Set vendor UOM.
     * @param vendorUom, vendor unit of measurement.
     */
    public void setVendorUom(String vendorUom) {
        this.vendorUom = vendorUom;
    }

    /**
     * Get vendor unit of measurement.
     * @return vendorUom, vendor unit of measurement.
     */
    public String getVendorUom() {
        return vendorUom;
    }

    /**
     * Set quantity.
     * @param quantity, quantity.
     */
    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    /**
     * Get quantity.
     * @return quantity, quantity.
     */
    public long getQuantity() {
        return quantity;
    }

    /**
     * Set unit cost.
     * @param unitCost, unit cost.
     */
    public void setUnitCost(long unitCost) {
        this.unitCost = unitCost;
    }

    /**
     * Get unit cost.
     * @return unitCost, unit cost.
     */
    public long getUnitCost() {
        return this.unitCost;
    }

    /**
     * Set UPC number.
     * @param upcNumber, UPC number.
     */
    public void setUpcNumber(String upcNumber) {
        this.upcNumber = upcNumber;
    }

    /**
     * Get UPC number.
     * @return upcNumber, UPC number.
     */
    public String getUpcNumber() {
        return upcNumber;
    }

    /**
     * Set industry commodity code.
     * @param industryCommodityCode , industry commodity code.
     */
    public void setIndustryCommodityCode(String industryCommodityCode) {
        this.industryCommodityCode = industryCommodityCode;
    }

    /**
     * Get industry commodity code.
     * @return industryCommodityCode, industry commodity code.
     */
    public String getIndustryCommodityCode() {
        return industryCommodityCode;
    }
}
