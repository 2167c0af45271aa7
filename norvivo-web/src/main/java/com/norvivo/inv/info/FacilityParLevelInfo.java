/*
 * Holds one par level record for an item at a facility: the par quantity and percent change with
 * their update stamp, plus item, price and GL details carried for display. All accessors store and
 * return values unchanged, except getItemDescription, which trims on the way out.
 * FacilityParLevelList stores these objects. It finds one by getId and picks the ones whose
 * getQtyOnHand is below getParQty.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * <P>Par level settings for an item stocked at a facility, together with the
 * item details shown alongside them.</P>
 */

public class FacilityParLevelInfo extends CoreInfo {
    /**
     * Primitive, so it reads 0 until setId is called; FacilityParLevelList.findById would then
     * match this entry on a lookup for id 0.
     */
    private int Id;
    private String facilityCode;
    /**
     * Defaults to 0 when never set, and whatever value is given is kept with no range check.
     */
    private int percentChange;
    private StandardCalendar updatedDate;
    private String updatedBy;

    private String itemDescription;
    /**
     * Compared with qtyOnHand by FacilityParLevelList.getItemsBelowPar using a strict less-than:
     * par 50 with 30 on hand counts as below par, while 50 on hand does not.
     */
    private long parQty;
    private long qtyOnHand;
    private String issueUomDesc;
    private String vendorItemCode;
    private String jdeItemCode;
    private Integer shortItemCode;
    private String abcCode;
    private String itemStatus;
    private String facilityName;
    /**
     * price is a Double and variance a Long, so unlike the long quantities they stay null until
     * set rather than reading 0.
     */
    private Double price;
    private String glCode;
    private String glDesc;
    private Long variance;


    /**
     * Returns the fully qualified class name, a string distinct from the keys the list classes
     * return.
     */
    public static String getSessionKey() {
        return FacilityParLevelInfo.class.getName();
    }


    public void setPercentChange(int percentChange) {
        this.percentChange = percentChange;
    }


    public int getPercentChange() {
        return percentChange;
    }


    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }


    public String getFacilityCode() {
        return facilityCode;
    }


    public void setId(int Id) {
        this.Id = Id;
    }


    public int getId() {
        return Id;
    }


    public void setUpdatedDate(StandardCalendar updatedDate) {
        this.updatedDate = updatedDate;
    }


    public StandardCalendar getUpdatedDate() {
        return updatedDate;
    }


    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }


    public String getUpdatedBy() {
        return updatedBy;
    }


    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }


    public String getItemDescription() {
        // Null and the empty string come back unchanged; anything else is trimmed on each read, so
        // a stored '  Gauze pad ' is returned as 'Gauze pad' and an all-blank value as the empty
        // string, while the field itself keeps the untrimmed text.
        if (itemDescription == null || itemDescription.equals(""))
            return itemDescription;
        else
            return itemDescription.trim();
    }



    public void setParQty(long parQty) {
        this.parQty = parQty;
    }


    public long getParQty() {
        return parQty;
    }


    public void setQtyOnHand(long qoh) {
        this.qtyOnHand =  qoh;
    }


    public long getQtyOnHand() {
        return qtyOnHand;
    }


    public void setIssueUomDesc(String issueUomDesc) {
        this.issueUomDesc = issueUomDesc;
    }


    public String getIssueUomDesc() {
        return issueUomDesc;
    }

    public void setVendorItemCode(String vendorItemCode) {
        this.vendorItemCode = vendorItemCode;
    }

    public String getVendorItemCode() {
        return vendorItemCode;
    }


    public void setJdeItemCode(String jdeItemCode) {
        this.jdeItemCode = jdeItemCode;
    }


    public String getJdeItemCode() {
        return jdeItemCode;
    }

    public void setShortItemCode(Integer shortItemCode) {
        this.shortItemCode = shortItemCode;
    }


    public Integer getShortItemCode() {
        return shortItemCode;
    }


    public void setAbcCode(String abcCode) {
        this.abcCode = abcCode;
    }


    public String getAbcCode() {
        return abcCode;
    }


    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }


    public String getItemStatus() {
        return itemStatus;
    }

    public void setPrice(Double price) {
        this.price = price;
    }


    public Double getPrice() {
        return price;
    }

    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }



    public String getGlCode() {
        return glCode;
    }

    public void setGlDesc(String glDesc) {
        this.glDesc = glDesc;
    }


    public String getGlDesc() {
        return glDesc;
    }


    public void setVariance(Long variance) {
        this.variance = variance;
    }



    public Long getVariance() {
        return variance;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }


    public String getFacilityName() {
        return facilityName;
    }

}
