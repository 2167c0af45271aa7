/*
 * Holds the filter criteria for a request search, adding a request id and organisation, owner,
 * requester and status fields to what CoreSearchInfo already carries. Each field is reached only
 * through its own setter and getter pair, and no method checks, defaults or combines the values.
 * Any meaning given to a null or empty criterion is therefore decided by the code that reads this
 * object, not here.
 */
package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class RequestSearch extends CoreSearchInfo {
    /**
     * The only numeric criterion; like every field here it has no initialiser, so it stays null
     * until its setter is called.
     */
    private Long requestId;
    private String businessUnit;
    private String division;
    private String facilityId;
    private String departmentId;
    private String ownerUserId;
    /**
     * Kept apart from ownerUserId; neither setter touches the other field.
     */
    private String ownerGroupUserId;
    private String requestByUserId;
    private String requestForUserId;
    /**
     * Stored separately from status, so a search object can carry both values at once.
     */
    private String notStatus;
    private String status;
    
    
    
    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Long getRequestId() {
        return requestId;
    }

    public void setBusinessUnit(String businessUnit) {   
        this.businessUnit = businessUnit;
    }

    
    
    public String getBusinessUnit() {
        return businessUnit;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDivision() {
        return division;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setRequestByUserId(String requestByUserId) {
        this.requestByUserId = requestByUserId;
    }

    public String getRequestByUserId() {
        return requestByUserId;
    }

    public void setRequestForUserId(String requestForUserId) {
        this.requestForUserId = requestForUserId;
    }

    public String getRequestForUserId() {
        return requestForUserId;
    }

    public void setNotStatus(String notStatus) {
        this.notStatus = notStatus;
    }

    public String getNotStatus() {
        return notStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * These accessors come last in the class, out of the order in which the fields are declared.
     */
    public void setOwnerGroupUserId(String ownerGroupUserId) {
        this.ownerGroupUserId = ownerGroupUserId;
    }

    public String getOwnerGroupUserId() {
        return ownerGroupUserId;
    }
}
