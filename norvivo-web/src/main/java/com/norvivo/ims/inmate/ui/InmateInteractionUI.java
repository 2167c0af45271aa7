/*
 * Holds the current user and lazily created business handlers for the inmate interaction screens,
 * and builds the text keys those screens pass on: security policy strings, a custom facility
 * filter and report rule keys. The filter and the rule key both resolve a facility through its FDM
 * facility alternate id. The rule key's shape is chosen by the report tool filter type, which
 * starts as "SIMPLE". The two interaction timestamps are plain values held for a search and are
 * not read by any method here.
 */
package com.norvivo.ims.inmate.ui;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

import org.apache.commons.lang.StringUtils;

/**
 * Centralizes data and logic used to  interact with the IMS Inmate Module.
 * It should be tool specific and host the primary view of the module.  
 * Intended to be instantiated/accessed via action forms
 */

public class InmateInteractionUI
{
    //Security attributes
    private UserProfileInfo currentUser;

    //Report Filter Selection Options  
    private CoreCommonListBusinessHandler listBH;

    /**
     * Created on the first call to getInmateBH and reused for the life of this object.
     */
    private InmateBusinessHandler inmateBH;

    private StandardCalendar searchIntTimestampAfter;

    private StandardCalendar searchIntTimestampBefore;

    /**
     * "SIMPLE" makes buildRuleKey return the simple form; any other value, null included, makes it
     * use the facility.
     */
    private String rptToolFilterType; 
    /********************************************************
     ******************* PUBLIC METHODS *********************
     ********************************************************/

    public InmateInteractionUI(UserProfileInfo currentUser)
    {
        initFields();
        this.currentUser = currentUser;
    }
    
    public UserProfileInfo getCurrentUser()
    {
        return currentUser;
    }

    
    /**
     * With the flag off the result is just the custom filter type followed by "=". With it on,
     * "(facilityId=X)" is appended, where X is the facility's FDM alt id value, or "NONE" if
     * facilityId is null, is not found in facilityList, or lacks that alt id. facilityList must be
     * non-null whenever facilityId is.
     */
    public String buildCustomFilter(boolean includeFacilityFilter, Integer facilityId, CoreOrganizationList facilityList) throws ApplicationException
    {
        StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        sb.append("=");
        if (includeFacilityFilter)
        {
            sb.append("(facilityId=");
            String theFacId = "NONE";
            if (facilityId != null)
            {
                CoreOrganizationInfo org = facilityList.findByPartyId(facilityId);
                if (org != null)
                {
                     CorePartyAltIdInfo fdmAltId = org.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                     if (fdmAltId != null) theFacId = fdmAltId.getAltIdValue();
                }
            }
            sb.append(theFacId);
            sb.append(")");
        }
        return sb.toString();
    }
    
    
    
    /**
     * For target "ims.inmate.stg", privilege "view" and filter "F" this gives
     * "target[ims.inmate.stg] privilege[view] filter[F]". A null or blank filter drops the filter
     * part, while a non-blank one is appended untrimmed.
     */
    public String buildPolicy(String target, String privilege, String filter)
    {
        StringBuffer sb = new StringBuffer("target[");
        sb.append(target).append("]");
        sb.append(" privilege[").append(privilege).append("]");
        if (StringUtils.trimToNull(filter) != null)
        {
            sb.append(" filter[").append(filter).append("]");
        }
        return sb.toString();
    }
    
 
    /**
     * Built on the first call and cached, so later calls return the same handler.
     */
    public CoreCommonListBusinessHandler getListBH() throws ApplicationException
    {
        if (listBH == null) listBH = new CoreCommonListBusinessHandler();
        return listBH;
    }
    
    
    public InmateBusinessHandler getInmateBH()
    {
    	if (inmateBH == null) inmateBH = new InmateBusinessHandler();
    	return inmateBH;
    }
    

    public void setSearchIntTimestampAfter(StandardCalendar searchIntTimestampAfter)
    {
        this.searchIntTimestampAfter = searchIntTimestampAfter;
    }


    public StandardCalendar getSearchIntTimestampAfter()
    {
        return searchIntTimestampAfter;
    }


    public void setSearchIntTimestampBefore(StandardCalendar searchIntTimestampBefore)
    {
        this.searchIntTimestampBefore = searchIntTimestampBefore;
    }


    public StandardCalendar getSearchIntTimestampBefore()
    {
        return searchIntTimestampBefore;
    }

 /********************************************************
  ******************* PRIVATE METHODS ********************
  ********************************************************/
    private void initFields()
    {
        rptToolFilterType = "SIMPLE";
    }

    public void setRptToolFilterType(String rptToolFilterType)
    {
        this.rptToolFilterType = rptToolFilterType;
    }


    public String getRptToolFilterType()
    {
        return rptToolFilterType;
    }

    /**
     * Results look like "prefix - Simple" in simple mode and "prefix - ALL" for a null facility.
     * Otherwise the facility id follows without its trailing zeros, e.g. "Rule - 123".
     */
    public String buildRuleKey(String rulePrefix, CoreOrganizationInfo facility)
    {
        StringBuffer sb = new StringBuffer(rulePrefix).append(" - ");
        
        if ("SIMPLE".equals(getRptToolFilterType()))
        {
            sb.append("Simple");
        }
        else
        {
            if (facility == null)
            {
                sb.append("ALL");
            }
            else
            {
                CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
                // stripEnd treats "00" as a set of characters, so every trailing '0' goes: "12300"
                // and "1230" both give "123". A facility with no FDM alt id gives "NONE",
                // as in buildCustomFilter.
                sb.append(facId == null ? "NONE" : StringUtils.stripEnd(facId.getAltIdValue(), "00"));
            }
        }
        return sb.toString();
    }

}
