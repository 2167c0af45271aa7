/*
 * Holds one issue area row: its own id, the location id it belongs to, the area, an enabled flag
 * kept as a string, the facility code, an issue location description and an update stamp. All
 * accessors store and return values unchanged. IssueAreaList looks entries up by getIaId and
 * groups them by getLocationId.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * <p>Description: Associates an issue location description with an area in a particular location</p>
 */

public class IssueAreaInfo extends CoreInfo {
    /**
     * Both ids are primitives that read 0 until set, so an unset entry matches lookups for id 0 in
     * IssueAreaList.
     */
    private int iaId;
    private int locationId;
    private String area;
    /**
     * Stored as given, with no check on which strings are allowed.
     */
    private String enabled;
    private String facilityCode;
    private String issueLocationDesc;
    private StandardCalendar updatedDate;
    private String updatedBy;



    // accessors and mutators
    public void setIaId(int iaId) {
        this.iaId = iaId;
    }
    public int getIaId(){
        return iaId;
    }

    public void setLocationId(int locationId){
        this.locationId = locationId;
    }

    public int getLocationId(){
        return locationId;
    }

    public void setArea(String area){
        this.area = area;
    }

    public String getArea(){
        return area;
    }

    public void setEnabled(String enabled){
        this.enabled =enabled;
    }
    public String getEnabled(){ return enabled;}

    public void setFacilityCode(String facilityCode) {
        this.facilityCode = facilityCode;
    }


    public String getFacilityCode() {
        return facilityCode;
    }


    public void setIssueLocationDesc(String issueLocationDesc) {
        this.issueLocationDesc = issueLocationDesc;
    }


    public String getIssueLocationDesc() {
        return issueLocationDesc;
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

}
