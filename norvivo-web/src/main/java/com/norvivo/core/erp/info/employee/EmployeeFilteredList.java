/*
 * Loads current employees matching two optional criteria, employer and person, and adds them to
 * this list through addAll, capped at 2000 results. Each criterion is turned into a Long from
 * whichever type the caller supplied.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class EmployeeFilteredList extends FilteredDomainList {

    protected void execute(Map initialDomainCriteria) {
        try {
        	Long employerAddressNumber = null;
        	Object facilityId = initialDomainCriteria.get("employerAddressNumber");
        	
        	// Long and String are accepted. Any other type, or a missing key, leaves the employer
        	// null. A String that is not a number throws NumberFormatException, which is caught
        	// below, so nothing is added.
        	if (facilityId instanceof Long)
        	{
        		employerAddressNumber = (Long)facilityId;
        	}
        	else if (facilityId instanceof String)
        	{
        		employerAddressNumber = new Long((String)facilityId);
        	}
        	
        	Long personId = null;
        	Object person = initialDomainCriteria.get("personId");
        	
        	if ( person != null && person instanceof Integer)
        	{
        		// Integer person ids are widened, for example 42 becomes 42L.
        		personId = new Long(((Integer)person).intValue());
        	}
        	else if (person != null &&  person instanceof Long)
        	{
        		personId = (Long)person;
        	}
        	else if ( person != null && person instanceof String)
        	{
        		personId = new Long((String)person);
        	}
        	
            List list = null;
            
            ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();
            EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
            erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
            erpEmpSearch.setEmployerAddressNumber(employerAddressNumber);
            erpEmpSearch.setAddressNumber(personId);
            erpEmpSearch.setMaxResults(2000);
            // If the search throws, addAll is never reached and the list gets nothing from this
            // call.
            EmployeeMasterList empList = erpHRSH.searchEmployeeMaster(erpEmpSearch);
            addAll(empList);
                       
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
