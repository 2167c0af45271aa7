/*
 * Holds one item's stock at a facility location: the location number, business unit, division,
 * quantity on hand, price and status with an update stamp, plus item descriptions and codes
 * carried alongside. Price is kept as a primitive double but exposed as a Double, so the getter
 * and setter box and unbox on each call. The setters for businessUnit, division, status and
 * updatedBy trim non-null input, and the rest store values as given. ItemLocationsList holds these
 * entries and matches them on getItemId.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ItemLocationInfo extends CoreInfo {
    private String facilityCode;
    /**
     * Primitive, so it reads 0 until set; ItemLocationsList compares it with an int id widened to
     * long.
     */
    private long itemId;
    private int stockLocation;
    private String businessUnit;
    private String division;
    private long quantityOnHand;
    /**
     * A primitive double, so it reads 0.0 until set and is never null inside the object.
     */
    private double price;
    private String status;
    private StandardCalendar updatedDate;
    private String updatedBy;
    private String locationDesc;
    private String itemDesc;
    private String issueUomDesc;
    private String vendorItemCode;
    private String jdeItemCode;
    /**
     * Held apart from quantityOnHand and set only through setTotalQoh; nothing in this class
     * computes one from the other.
     */
    private long totalQoh;
    private Integer shortItemCode;
    private String glCode;
    private String abcCode;
    private String itemStatus;

    /**
     * Called once from the constructor; it leaves abcCode null.
     */
    private void initDefaults() {
        abcCode = null;
    }


    public int getStockLocation() {
        return stockLocation;
    }


    public void setStockLocation(int stockLocation) {
        this.stockLocation = stockLocation;
    }


    public String getBusinessUnit() {
        return businessUnit;
    }


    public void setBusinessUnit(String businessUnit) {
        // Null is kept as null; any other value is stored trimmed, so ' BU1 ' becomes 'BU1'.
        this.businessUnit = businessUnit == null ? null : businessUnit.trim();
    }


    public String getDivision() {
        return division;
    }


    public void setDivision(String division) {
        this.division = division == null ? null : division.trim();
    }


    public long getQuantityOnHand() {
        return this.quantityOnHand;
    }


    public void setQuantityOnHand(long quantityOnHand) {
        this.quantityOnHand = quantityOnHand;
    }


    public Double getPrice() {
        Double dbl;
        // Boxes the stored double on each call, so the result is never null and is 0.0 when no
        // price was set.
        dbl = new Double(price);
        return dbl;
    }


    public void setPrice(Double price) {
        // The argument must be non-null, since doubleValue is called on it.
        this.price = price.doubleValue();
    }


    public String getStatus() {
        return status;
    }


    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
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

    public void setFacilityCode(String facilityCode){

        this.facilityCode = facilityCode;
    }



    public String getFacilityCode(){

        return facilityCode;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId(){
        return itemId;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setItemDesc(String itemDesc){
        this.itemDesc = itemDesc;
    }

    public String getItemDesc(){
        return itemDesc;
    }


    public void setIssueUomDesc(String uomDesc){
        this.issueUomDesc = uomDesc;
    }

    public String getIssueUomDesc(){
        return issueUomDesc;
    }

    public void setVendorItemCode(String vendorItemCode){
        this.vendorItemCode = vendorItemCode;
    }

    public String getVendorItemCode(){
        return vendorItemCode;
    }

    public void setJdeItemCode(String jdeItemCode){
        this.jdeItemCode = jdeItemCode;
    }

    public String getJdeItemCode(){
        return jdeItemCode;
    }

    public void setTotalQoh(long totalQoh){
        this.totalQoh = totalQoh;
    }

    public long getTotalQoh(){
        return totalQoh;
    }

    public void setShortItemCode(Integer itemCode) {
        this.shortItemCode = itemCode;
    }


    public Integer getShortItemCode() {
        return shortItemCode;
    }


    public void setGlCode(String code) {
        this.glCode = code;
    }


    public String getGlCode() {
        return glCode;
    }

    public void setAbcCode(String abcCode) {
        this.abcCode = abcCode;
    }


    public String getAbcCode() {
        return abcCode;
    }


    public void setItemStatus(String status) {
        this.itemStatus = status;
    }


    public String getItemStatus() {
        return itemStatus;
    }





    public ItemLocationInfo() {
        initDefaults();
    }
}
