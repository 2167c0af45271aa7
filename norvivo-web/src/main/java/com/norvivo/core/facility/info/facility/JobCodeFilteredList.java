/*
 * Builds the filter-screen list of job codes, optionally narrowed to one job group. execute
 * searches ERP HR job information and turns each result into a JobCodeType. It replaces each job's
 * group code with the group's description, taken from the map that getJobGroupMap builds from a
 * user defined code list. All rows are added in one call at the end. Failures in either method are
 * printed and swallowed.
 */
package com.norvivo.core.facility.info.facility;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.erp.tech.info.UserDefinedCode;
import com.norvivo.core.erp.tech.info.UserDefinedCodeList;
import com.norvivo.core.erp.tech.sh.ErpTechServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrives the list of jobCodes for a given job group for list of values on the filter screen
 */
public class JobCodeFilteredList extends FilteredDomainList
{
    protected void execute(Map initialDomainCriteria) 
    {
        try
        {      
            String jobGroup = (String)initialDomainCriteria.get("jobGroup");
            
            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();            
            JobInformationSearch jobSearch = new JobInformationSearch();
            // A null group or the exact, case-sensitive value "All" leaves the search unfiltered.
            if(jobGroup!=null && !jobGroup.equals("All"))
            {
                jobSearch.setJobGroup(jobGroup);
            }
          
            List list = new ArrayList();
            
            // The map is built before the search; if the code lookup fails, the map is empty and
            // each row's job group becomes null.
            Map jobGroupMap = getJobGroupMap();
            
            JobInformationList jobCodeList = erpHRSH.searchJobInformation(jobSearch);
            if(jobCodeList!=null)
            {
                for (int i=0; i<jobCodeList.size(); i++)
                {
                    JobInformation info = (JobInformation)jobCodeList.get(i);
                    JobCodeType type = new JobCodeType();
                    type.setJobCode(info.getJobCode());
                    type.setDescription(info.getDescription());
                    // A group code with no entry in the map also gives null here.
                    type.setJobGroup((String)jobGroupMap.get(info.getJobGroup()));
                    
                    list.add(type);
                }
            }
            
            // Because rows are added only after the loop, an exception during the search or the
            // loop adds no rows at all.
            addAll(list);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public Map getJobGroupMap()
    {
        Map jobGroupMap = new HashMap();
        try
        {
            ErpTechServiceHelper erpTechSH = new ErpTechServiceHelper();
            // These two values pass unchanged to getUserDefinedCodeList to pick the code list.
            String udcSystem = "08";
            String udcCodeType = "JG";
           
            UserDefinedCodeList userDefinedCodes = erpTechSH.getUserDefinedCodeList(udcSystem, udcCodeType);
            
            
            if (userDefinedCodes != null)
            {
                for (int i=0; i<userDefinedCodes.size(); i++)
                {
                    UserDefinedCode code = (UserDefinedCode)userDefinedCodes.get(i);
                    
                    // If a code key repeats, the later description overwrites the earlier one.
                    jobGroupMap.put (code.getCodeKey(),code.getDescription());
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Returns whatever entries were put before the failure, which may be none.
            return jobGroupMap;
        }
        return jobGroupMap;
    }
    
}
