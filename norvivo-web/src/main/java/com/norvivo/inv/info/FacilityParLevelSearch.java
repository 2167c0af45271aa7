/*
 * Carries a single facility code as a search criterion, null until setFacilityCode is called.
 */
package com.norvivo.inv.info;

public class FacilityParLevelSearch {

    private String facilityCode;

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getFacilityCode() {
        return facilityCode;
    }


}
