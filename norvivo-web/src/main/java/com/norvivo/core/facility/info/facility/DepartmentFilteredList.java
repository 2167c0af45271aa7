/*
 * Fills a filter-screen value list with the business units of one employer. It reads
 * employerAddressNumber from the criteria map and searches for internal organizations in the
 * employer role with that ERP address book number. It then adds the business unit list of the
 * first match to the list. Any exception is printed and swallowed, so a failed lookup leaves the
 * list unchanged.
 */
package com.norvivo.core.facility.info.facility;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.info.BusinessUnitMasterList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;

import java.util.Map;

/**
 * Retrives the list of departments for a given employer for list of values on the filter screen
 */
public class DepartmentFilteredList extends FilteredDomainList
{
    protected void execute(Map initialDomainCriteria) 
    {
        try
        {      
            //add the filtered results to the initial results
            Long employerAddressNumber = (Long)initialDomainCriteria.get("employerAddressNumber");
            
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
            orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
            orgSearch.getPartySearch().getPartyRoleSearch().setErpAddressBookNbr(employerAddressNumber);
            // Up to 2000 organizations may come back, though only the first is used.
            orgSearch.setMaxResults(2000);
            CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
            
            // A null or empty result adds nothing.
            if(orgList!=null && orgList.size()>0)
            {
                // When several organizations match, the one returned first wins.
                CoreOrganizationInfo facility = (CoreOrganizationInfo)orgList.get(0);
                //Get the businessUnitMasterList
                BusinessUnitMasterList departmentList = facility.getErpBusinessUnitList();
                
                addAll(departmentList);
                
            }          
            
           
        }
        catch(Exception e)
        {
            // A criteria value that is not a Long fails its cast and ends up here too.
            e.printStackTrace();
        }
    }
    
}
