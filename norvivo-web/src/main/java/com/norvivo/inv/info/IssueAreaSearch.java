/*
 * Carries a facility code as the one search criterion, null until set.
 */
package com.norvivo.inv.info;

public class IssueAreaSearch {

    private String facilityCode;

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }

    public String getFacilityCode() {
        return facilityCode;
    }
}
