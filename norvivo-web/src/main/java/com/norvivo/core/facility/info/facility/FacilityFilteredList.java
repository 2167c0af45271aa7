/*
 * Fills a filter-screen value list with organizations, choosing one of two sources. When the
 * criteria carry both a securityPolicy and a userName, it adds the organizations that the user's
 * profile exposes under that policy. Otherwise it adds up to 2000 internal organizations in the
 * employer role. Exceptions are printed and swallowed, leaving the list unchanged.
 */
package com.norvivo.core.facility.info.facility;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Retrives the list of facility for list of values on the filter screen
 */
public class FacilityFilteredList extends FilteredDomainList
{
    protected void execute(Map initialDomainCriteria) 
    {
        try
        {
            // trimToNull turns an empty or all-whitespace value into null, so "  " counts as
            // missing and sends control to the unrestricted search.
            String securityPolicy = StringUtils.trimToNull((String)initialDomainCriteria.get("securityPolicy"));
            String userName = StringUtils.trimToNull((String)initialDomainCriteria.get("userName"));
            
            // Both values must be present; with only one, the code falls through to the search of
            // all employers.
            if(securityPolicy!=null && userName!=null)
            {
                SecurityServiceHelper secSH = new SecurityServiceHelper();
                // The second argument is passed as null.
                UserProfileInfo user = secSH.getUserProfile(userName, null);
                // The list depends on the policy name given.
                CoreOrganizationList orgList = user.getSecureOrganizationList(securityPolicy);
                addAll(orgList);
                
            }
            else
            {            
                //add the filtered results to the initial results
                OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
                CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
                orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
                orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
                // More than 2000 matching organizations are cut off at that limit.
                orgSearch.setMaxResults(2000);
                CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
                addAll(orgList);
            }
        }
        catch(Exception e)
        {
            // A criteria value that is not a String fails its cast and lands here.
            e.printStackTrace();
        }
    }
    
}
