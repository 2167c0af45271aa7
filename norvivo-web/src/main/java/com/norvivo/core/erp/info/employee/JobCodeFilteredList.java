/*
 * Fetches job information records for one job group, taken from the criteria, and adds the whole
 * result list to this list through addAll.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationList;
import com.norvivo.core.erp.hr.info.JobInformationSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import java.util.Map;

@SuppressWarnings("unchecked")
public class JobCodeFilteredList extends FilteredDomainList {

    protected void execute(Map initialDomainCriteria) {
        try {
        	// Read from the criteria; the search below falls back to group "F" when none is given.
        	String jobGroup = (String)initialDomainCriteria.get("jobGroup");
        	
            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
            JobInformationSearch jobSearch = new JobInformationSearch();
            // Only null triggers the fallback. Any non-null group is used unchanged.
            jobSearch.setJobGroup(jobGroup != null ? jobGroup : "F");
            JobInformationList jobCodeList = erpHRSH.searchJobInformation(jobSearch);
            if ( jobCodeList != null) {
            	for (int i=0; i<jobCodeList.size(); i++) {
            		JobInformation jobInfo = (JobInformation) jobCodeList.get(i);
            	}
            }  
            // addAll is called whether or not the search returned null. A non-String jobGroup
            // fails the earlier cast, and the catch then skips the add.
            addAll(jobCodeList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
