/*
 * Carries item location search criteria: a facility code, an item id and a stock location. All
 * three are object types, so each is null until set.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class ItemLocationSearch extends CoreSearchInfo {
    private String facilityCode;
    private Long itemId;
    /**
     * A Short here, while ItemLocationInfo holds stockLocation as an int.
     */
    private Short stockLocation;


    public void setFacilityCode(String facilityCode){

        this.facilityCode = facilityCode;
    }



    public String getFacilityCode(){

        return facilityCode;
    }

    public void setItemId(Long itemId) {
        this.itemId=itemId;
    }

    public Long getItemId(){
        return itemId;
    }

    public void setStockLocation(Short stockLocation) {
        this.stockLocation = stockLocation;
    }


    public Short getStockLocation() {
        return stockLocation;
    }



}
