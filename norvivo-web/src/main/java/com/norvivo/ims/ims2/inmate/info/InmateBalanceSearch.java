package com.norvivo.ims.ims2.inmate.info;

import java.util.List;

/**
 * Contains information specific to a search for InmateBalanceInfo objects.
 */
public class InmateBalanceSearch  {
    private String customerId;
    private Integer sysId;
    private String facilityId;
    private String agencyId;

    /**
     * Each list holds values for an 'in' clause; it is kept as given and may be null or empty, and
     * those cases are left to the code that builds the query.
     */
    private List customerIdList;
    private List sysIdList;

    /**
     * A primitive boolean, so it defaults to false, meaning all records, when never set.
     */
    private boolean activeOnly;

    /**
     * Sets the inmate id needing searched.
     * @param cid the inmate id.
     */
    public void setCustomerId(String cid) {
        this.customerId = cid;
    }

    /**
     * Gets the inmate id needing searched.
     * @return the customer id.
     */
    public String getCustomerId() {
        return this.customerId;
    }

    /**
     * Sets the sysId of the object being searched.
     * @param SysId the sysId.
     */
    public void setSysId(Integer SysId) {
        this.sysId = SysId;
    }

    /**
     * Gets the sysId of the object being searched.
     * @return the sysId.
     */
    public Integer getSysId() {
        return this.sysId;
    }

    /**
     * Sets the facility id needing searched.
     * @param facilityId the facility id.
     */
    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    /**
     * Gets the facility id needing searched.
     * @return the facility id.
     */
    public String getFacilityId() {
        return this.facilityId;
    }

    /**
     * Sets the agency id needing searched.
     * @param agencyId the agency id.
     */
    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * Gets the agency id needing searched.
     * @return the agency id.
     */
    public String getAgencyId() {
        return this.agencyId;
    }

    /**
     * Sets the list of customer id's to search using an 'in' clause.
     * @param customerIdList
     */
    public void setCustomerIdList(List customerIdList) {
        this.customerIdList = customerIdList;
    }

    /**
     * Gets the list of ids to search using an 'in' clause.
     * @return the id list.
     */
    public List getCustomerIdList() {
        return this.customerIdList;
    }

    /**
     * Sets the list of sysId to search using an 'in' clause.
     * @param sysIdList
     */
    public void setSysIdList(List sysIdList) {
        this.sysIdList = sysIdList;
    }

    /**
     * Gets the list of ids to search using an 'in' clause.
     * @return the id list.
     */
    public List getSysIdList() {
        return this.sysIdList;
    }

    /**
     * Sets the flag to true if only 'active' record are desired.
     * @param activeOnly the active-only flag.
     */
    public void setActiveOnly(boolean activeOnly) {
        this.activeOnly = activeOnly;
    }

    /**
     * Returns the flag to true if only 'active' record are desired.
     * @return the active-only flag.
     */
    public boolean isActiveOnly() {
        return activeOnly;
    }
}
