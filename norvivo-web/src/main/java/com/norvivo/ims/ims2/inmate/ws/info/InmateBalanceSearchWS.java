/*
 * Holds the criteria for an inmate balance search as plain properties: single customer, sys,
 * facility and agency ids, lists of customer and sys ids, and an active-only flag. Each setter
 * stores its argument directly and each getter returns it, so nothing is checked or combined here.
 */
package com.norvivo.ims.ims2.inmate.ws.info;

/**
 * The Search Object for the Inmate Balances.
 */
public class InmateBalanceSearchWS {

    private String customerId;

    private Integer sysId;

    private String facilityId;

    private String agencyId;

    private String[] customerIdList;

    /**
     * The arrays are kept by reference, so the getters hand back the same array the setter
     * received, and changing it afterwards changes this search.
     */
    private Integer[] sysIdList;

    /**
     * Being a primitive, this starts as false until setActiveOnly is called, while the object
     * fields above start as null.
     */
    private boolean activeOnly;

    public InmateBalanceSearchWS() {
        super();
    }

    public void setCustomerId(String cid) {
        this.customerId = cid;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setSysId(Integer SysId) {
        this.sysId = SysId;
    }

    public Integer getSysId() {
        return sysId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setCustomerIdList(String[] customerIdList) {
        this.customerIdList = customerIdList;
    }

    public String[] getCustomerIdList() {
        return this.customerIdList;
    }

    public void setSysIdList(Integer[] sysIdList) {
        this.sysIdList = sysIdList;
    }

    public Integer[] getSysIdList() {
        return sysIdList;
    }

    public void setActiveOnly(boolean activeOnly) {
        this.activeOnly = activeOnly;
    }

    public boolean isActiveOnly() {
        return this.activeOnly;
    }

}
