package com.norvivo.ims.ims2.inmate.info;

import java.util.List;

/**
 * Contains information specific to a search for InmateHousingInfo objects.
 */
public class InmateHousingSearch {

    /** Inmate Housing sysId. **/
    private Long sysId;

    /** List of Inmate sysId's. **/
    private List sysIdList;

    /**
     * Sets the sysId to the passed param.
     *
     * @param sysId the sysId.
     */
    public void setSysId(Long sysId) {
        // This type has only sysId and sysIdList; how the two combine when both are set is not
        // decided here.
        this.sysId = sysId;
    }

    /**
     * Returns the sysId.
     *
     * @return the sysId.
     */
    public Long getSysId() {
        return sysId;
    }

    /**
     * Sets the list of sysId to search.
     *
     * @param sysIdList the list of sysId.
     */
    public void setSysIdList(List sysIdList) {
        this.sysIdList = sysIdList;
    }

    /**
     * Returns the list of sysId to search.
     *
     * @return the list of sysId.
     */
    public List getSysIdList() {
        return sysIdList;
    }
}
