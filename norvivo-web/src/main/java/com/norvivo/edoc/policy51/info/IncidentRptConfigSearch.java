/*
 * Holds the filters for looking up incident report configurations: by id, organization, division
 * and validity time, each as a single value or as a list. It also finds the facility id of the
 * chosen organization. getFacilityId calls getOrganization, which loads the organization through
 * OrganizationServiceHelper and caches it in the organization field. setConfigurationId also
 * clears that field, so the two share the cached object.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;

import java.util.List;

public class IncidentRptConfigSearch {
    private Integer configurationId;
    private List configurationIdList;
    private Integer organizationId;
    private List organizationIdList;
    private String orgDivision;
    private List orgDivisionList;
    /**
     * Point in time at which matching configurations must be valid. This class only stores it.
     */
    private StandardCalendar validAsOfDatetime;
    
    // Cached Objects
    private CoreOrganizationInfo organization;

    /**
     * Get the facilityId based off the organizationId.
     */
    public String getFacilityId() throws ApplicationException {
        // A null organization gives a null facility id instead of an exception from the lookup
        // below.
        CoreOrganizationInfo theOrg = getOrganization();
        if(theOrg == null) { return null; }
        
        // Finds the entry in the organization's alternate id list whose type is the facility id
        // type, and returns that entry's value.
        return theOrg.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID).getAltIdValue();
    }
    
    /**
     * Lazy load the organization for the organizationId specified
     * @return the organization for the organization id specified
     */
    private CoreOrganizationInfo getOrganization() throws ApplicationException {
        // Reloads when nothing is cached or when the cached party id differs from organizationId,
        // so a new value from setOrganizationId is picked up on the next call without a flush. If
        // organizationId is null, the equals check is false and a lookup runs on every call.
        if(organization == null || !organization.getPartyId().equals(getOrganizationId())) {
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            organization = orgSH.getOrganization(getOrganizationId());
        }
        
        return organization;
    }

    public Integer getConfigurationId() { return configurationId; }
    public void setConfigurationId(Integer configurationId) {
        // Flush if we are filtering by a new id.
        if(configurationId==null || !configurationId.equals(this.configurationId)) {
            // Drops the cached organization when the new configuration id is null or differs from
            // the current one. Setting the same non-null id again keeps the cache.
            organization = null;
        }
        
        this.configurationId = configurationId;
    }

    public Integer getOrganizationId() { return organizationId; }
    public void setOrganizationId(Integer organizationId) { this.organizationId = organizationId; }
    
    public void setValidAsOfDatetime(StandardCalendar validAsOfDatetime) { 
        this.validAsOfDatetime = validAsOfDatetime;
    }
    public StandardCalendar getValidAsOfDatetime() { 
        return validAsOfDatetime;
    }
    
    public void setOrganizationIdList( List organizationIdList ) { this.organizationIdList = organizationIdList; }
    public List getOrganizationIdList() { return organizationIdList; }

    public void setConfigurationIdList( List configurationIdList ) { this.configurationIdList = configurationIdList; }
    public List getConfigurationIdList() { return configurationIdList; }

    public void setOrgDivision( String orgDivision ) { this.orgDivision = orgDivision; }
    public String getOrgDivision() { return orgDivision; }

    public void setOrgDivisionList( List orgDivisionList ) { this.orgDivisionList = orgDivisionList; }
    public List getOrgDivisionList() { return orgDivisionList; }

}
